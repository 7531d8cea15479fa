/*
 * A WorkManager task that deletes one stored message by the id in its input data. It blocks its
 * worker thread until the deletion finishes.
 */
package com.gallavex.common

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.repository.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams), KoinComponent {

    override fun doWork(): Result {
        val service by inject<AppPreferences>()

        return try {
            runBlocking(Dispatchers.Default) {
                // A missing message_id key yields -1, which is passed on as the id.
                service.deleteOrders(inputData.getLong("message_id", -1))
            }

            // Success is returned once the deletion has completed.
            Result.success()
        } catch (e: Exception) {
            // Any exception asks WorkManager to run the task again later.
            Result.retry()
        }
    }
}

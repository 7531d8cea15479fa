package com.gallavex.common

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.repository.AppPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ReadWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams), KoinComponent {

    override fun doWork(): Result {
        val service by inject<AppPreferences>()

        GlobalScope.launch(Dispatchers.Default) {
            // -1 is passed when the input has no "message_id".
            service.deleteOrders(inputData.getLong("message_id", -1))
        }

        // Success is returned at once, without waiting for the deletion coroutine.
        return Result.success()
    }
}

/*
 * A WorkManager task that rebuilds a push message from the JSON string in its input data and maps
 * it to an inbox entry. It then saves the entry and blocks until the save completes.
 */
package com.gallavex.common

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.loyalty.InboxMessage
import app.repository.AppPreferences
import com.google.gson.Gson
import com.kumulos.android.PushMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

class SaveWorker(
    appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams), KoinComponent {

    override fun doWork(): Result {
        val service by inject<AppPreferences>()

        // runCatching captures any exception from parsing or saving, including malformed JSON, so
        // that outcome alone chooses success or retry.
        val saved = runCatching { runBlocking(Dispatchers.Default) {
            val message = inputData.getString("message")
            // Gson returns null for null input, so each field below is read with safe calls and
            // may be null.
            val gson = Gson().fromJson(message, PushMessage::class.java)

            val inboxMessage = InboxMessage(
                id = gson?.id?.toLong(),
                message = gson?.message,
                title = gson?.title,
                timeSent = gson?.timeSent?.let { Date(it) }
            )

            service.saveAddress(inboxMessage)
        } }

        // The save completes before the result is reported, and a failed save is retried.
        return if (saved.isSuccess) Result.success() else Result.retry()
    }
}

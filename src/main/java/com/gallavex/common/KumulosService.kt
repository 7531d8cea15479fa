/*
 * Handles push-message intents on the IntentService worker thread. It builds an inbox entry from
 * the parcelled message, then saves it or deletes it through the injected preferences depending on
 * the action. After either step it broadcasts a counter-refresh intent. Intents with any other
 * action are ignored, but the entry is still built first.
 */
package com.gallavex.common

import android.app.IntentService
import android.content.Intent
import app.loyalty.InboxMessage
import app.repository.AppPreferences
import com.kumulos.android.PushMessage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.util.Date

class KumulosService : IntentService("kumulos_service") {

    private val service by inject<AppPreferences>()

    override fun onHandleIntent(intent: Intent?) {
        val data = intent?.extras?.getParcelable<PushMessage>("kumulos_message")
        // Each field can be null when the extra is missing, and the id is converted to Long.
        val inboxMessage = InboxMessage(
            id = data?.id?.toLong(),
            message = data?.message,
            title = data?.title,
            timeSent = data?.timeSent?.let { Date(it) }
        )

        when (intent?.action) {
            "com.gallavex.RECEIVE" -> {
                // runBlocking waits, so onHandleIntent returns only after the save finishes.
                runBlocking {
                    service.saveAddress(inboxMessage)

                    // The broadcast goes out only after the save has returned, so receivers see
                    // the updated store.
                    val intent = Intent()
                    intent.action = "com.gallavex.message_counter"
                    sendBroadcast(intent)
                }

            }
            "com.gallavex.READ" -> {
                runBlocking {
                    // Only the id is used here, and a null id is passed on unchanged.
                    service.deleteOrders(inboxMessage.id)

                    val intent = Intent()
                    intent.action = "com.gallavex.message_counter"
                    sendBroadcast(intent)
                }

            }
        }
    }
}

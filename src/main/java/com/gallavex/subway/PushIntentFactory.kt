/*
 * Builds the intent for an opened push message. It logs an analytics event, queues a one-time
 * ReadWorker job with the message id, and returns the home intent. The route and data come from
 * the push's JSON payload.
 */
package com.gallavex.subway

import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.kumulos.android.PushMessage
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.subway.navigation.home.HomeNavigator
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PushIntentFactory : KoinComponent {
    /**
     * Both dependencies are resolved from Koin lazily, on their first use in createPushIntent.
     */
    private val analytics: AnalyticsService by inject()
    private val homeNavigator: HomeNavigator by inject()

    fun createPushIntent(context: Context?, message: PushMessage?): Intent {
        val messageData: Pair<String, PushMessage?> = "message" to message

        analytics.logEventWithParams("Open_push", messageData)

        // The worker gets -1 as message_id when no message is given.
        val inputData: Data = Data.Builder()
            .putLong("message_id", message?.id ?: -1L)
            .build()
        val workRequest = OneTimeWorkRequest.Builder(com.gallavex.common.ReadWorker::class.java)
            .setInputData(inputData)
            .build()
        // context must be non-null; a null context throws here, after the analytics event has
        // already been logged.
        WorkManager.getInstance(context!!).enqueue(workRequest)

        // The "type" and "data" payload values must be strings, or the cast throws. For example,
        // {"type":"Offer","data":"42"} gives route "Offer" and data "42", and a payload without
        // those keys gives "/" and "-1".
        return homeNavigator.getHomeIntent(
            context = context,
            route = if (message?.data?.has("type") == true) {
                message?.data?.get("type") as String
            } else
                "/",
            data = if (message?.data?.has("data") == true) {
                message?.data?.get("data") as String
            } else
                "-1"
        )
    }
}

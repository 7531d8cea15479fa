/*
 * Handles Kumulos push broadcasts: each received message is serialized to JSON and queued for a
 * SaveWorker through WorkManager, then a counter broadcast is sent. Opening a push builds its
 * activity intent through PushIntentFactory.
 */
package com.gallavex.subway

import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.Gson
import com.kumulos.android.PushBroadcastReceiver
import com.kumulos.android.PushMessage
import com.gallavex.common.SaveWorker

class KumulosPushReceiver : PushBroadcastReceiver() {
    /**
     * Created on first use, so a receiver that never handles a push open never builds it.
     */
    private val pushIntentBuilder by lazy { PushIntentFactory() }

    override fun getPushOpenActivityIntent(context: Context?, pushMessage: PushMessage?): Intent? {
        return pushIntentBuilder.createPushIntent(context, pushMessage)
    }

    /**
     * Hands the message, serialized with Gson, to a one-time SaveWorker and then broadcasts the
     * counter action. Everything happens before super.onPushReceived runs.
     */
    override fun onPushReceived(context: Context?, pushMessage: PushMessage?) {
        val data = Data.Builder()
            .putString("message", Gson().toJson(pushMessage))
            .build()

        // WorkManager persists the request, so the save can run after this receiver has returned.
        val myWork = OneTimeWorkRequestBuilder<SaveWorker>()
            .setInputData(data)
            .build()

        // The !! throws on a null context before anything is queued or broadcast.
        WorkManager.getInstance(context!!).enqueue(myWork)

        val intent = Intent()
        intent.action = "com.gallavex.message_counter"
        context.sendBroadcast(intent)

        super.onPushReceived(context, pushMessage)
    }
}

package com.gallavex.subway

import android.content.Context
import android.content.Intent
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.gson.Gson
import com.kumulos.android.n0
import com.kumulos.android.o0
import com.gallavex.common.SaveWorker

class KumulosPushReceiver : n0() {
    private val pushIntentBuilder by lazy { PushIntentFactory() }

    override fun k(context: Context?, pushMessage: o0?): Intent? {
        return pushIntentBuilder.createPushIntent(context, pushMessage)
    }

    /**
     * Hands the message, serialized with Gson, to a one-time SaveWorker and then broadcasts the
     * counter action. Everything happens before super.t runs.
     */
    override fun t(context: Context?, pushMessage: o0?) {
        val data = Data.Builder()
            .putString("message", Gson().toJson(pushMessage))
            .build()

        val myWork = OneTimeWorkRequestBuilder<SaveWorker>()
            .setInputData(data)
            .build()

        // A null context throws here, so neither the work nor the broadcast is sent.
        WorkManager.getInstance(context!!).enqueue(myWork)

        val intent = Intent()
        intent.action = "com.gallavex.message_counter"
        context.sendBroadcast(intent)

        super.t(context, pushMessage)
    }
}

// Stand-in for the Kumulos push SDK (not served): the base receiver of push broadcasts. A received
// push goes to onPushReceived; an opened one starts the activity from getPushOpenActivityIntent.
package com.kumulos.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class PushBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_RECEIVED = "com.kumulos.push.RECEIVED";
    public static final String ACTION_PUSH_OPENED = "com.kumulos.push.OPENED";

    private static final String TAG = "Kumulos";

    @Override
    @SuppressWarnings("deprecation")
    public void onReceive(Context context, Intent intent) {
        PushMessage pushMessage = intent.getParcelableExtra(PushMessage.EXTRAS_KEY);
        if (pushMessage == null) return;
        if (ACTION_PUSH_RECEIVED.equals(intent.getAction())) {
            onPushReceived(context, pushMessage);
        } else if (ACTION_PUSH_OPENED.equals(intent.getAction())) {
            onPushOpened(context, pushMessage);
        }
    }

    /** There is no notification to show here, so the message is only logged. */
    protected void onPushReceived(Context context, PushMessage pushMessage) {
        Log.i(TAG, "push received: " + pushMessage.getId());
    }

    protected void onPushOpened(Context context, PushMessage pushMessage) {
        Intent launch = getPushOpenActivityIntent(context, pushMessage);
        if (launch == null) return;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }

    /** The app's launch activity, with the message as an extra. */
    protected Intent getPushOpenActivityIntent(Context context, PushMessage pushMessage) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) launch.putExtra(PushMessage.EXTRAS_KEY, pushMessage);
        return launch;
    }
}

// Stand-in for the Kumulos push SDK (not served): keeps the configuration, the push registration
// and the user tied to this install on the device; there is no push server behind it.
package com.kumulos.android;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import org.json.JSONObject;

public final class Kumulos {

    private static final String TAG = "Kumulos";

    private static KumulosConfig config;
    private static boolean pushRegistered;
    private static String userIdentifier;
    private static JSONObject userAttributes;

    private Kumulos() {
    }

    public static synchronized void initialize(Application application, KumulosConfig kumulosConfig) {
        config = kumulosConfig;
        Log.i(TAG, "initialized");
    }

    public static synchronized void pushRegister(Context context) {
        pushRegistered = true;
        Log.i(TAG, "registered for push");
    }

    public static synchronized void associateUserWithInstall(Context context, String identifier, JSONObject attributes) {
        userIdentifier = identifier;
        userAttributes = attributes;
        Log.i(TAG, "user associated with install");
    }

    public static synchronized void clearUserAssociation(Context context) {
        userIdentifier = null;
        userAttributes = null;
        Log.i(TAG, "user association cleared");
    }
}

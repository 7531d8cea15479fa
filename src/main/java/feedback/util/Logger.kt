package feedback.util

import android.util.Log

/**
 * The feedback SDK's log, written to the Android log.
 */
object Logger {

    private const val TAG = "FeedbackSdk"

    fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}

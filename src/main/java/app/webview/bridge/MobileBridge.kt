/*
 * Lets page JavaScript close its host screen by invoking a callback.
 */
package app.webview.bridge

import android.webkit.JavascriptInterface

class MobileBridge(private val closeCallback: () -> Unit) {

    @JavascriptInterface
    fun close() {
        closeCallback.invoke()
    }

}

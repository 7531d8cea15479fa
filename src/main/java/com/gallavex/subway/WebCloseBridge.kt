/*
 * Exposes close() to page JavaScript, forwarding each call to closeCallback.
 */
package com.gallavex.subway

import android.webkit.JavascriptInterface

class WebCloseBridge(
    private val closeCallback: () -> Unit,
) {

    @JavascriptInterface
    fun close() {
        closeCallback()
    }
}

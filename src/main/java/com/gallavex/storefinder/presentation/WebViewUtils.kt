/*
 * Static WebView helpers: loadUrl ignores null URLs, and configureWebView turns on JavaScript,
 * wide viewport and DOM storage and sets a client if one is given.
 */
package com.gallavex.storefinder.presentation

import android.webkit.WebView
import android.webkit.WebViewClient

object WebViewUtils {

    @JvmStatic
    fun loadUrl(view: WebView, url: String?) {
        url?.let(view::loadUrl)
    }

    @JvmStatic
    fun configureWebView(view: WebView, webViewClient: WebViewClient?) {
        view.settings?.javaScriptEnabled = true
        view.settings?.useWideViewPort = true
        view.settings?.domStorageEnabled = true
        webViewClient?.let(view::setWebViewClient)
    }
}

/*
 * Sets up a WebView: configureWebView enables JavaScript and registers the analytics and close
 * bridges. The client from createWebViewClient injects click-tracking script after each load,
 * offers a retry dialog when the main frame fails and lets the caller decide which links to
 * intercept. The injected script calls the analytics bridge by the name it is registered under, so
 * both must change together.
 */
package app.webview.bridge

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.gallavex.common.base.BaseActivity

object WebViewHelper {

    fun createWebViewClient(
        webView: WebView?,
        activity: android.app.Activity?,
        progressBar: ProgressBar?,
        shouldOverride: (String) -> Boolean
    ): WebViewClient = WebViewClientImpl(progressBar, webView, activity, shouldOverride)

    fun android.app.Activity.isConnected(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected == true
    }

    /**
     * Null is never a tutorial URL, and both the fixed prefix and the fixed suffix must match.
     */
    fun isTutorialUrl(url: String?): Boolean =
        url != null && url.startsWith("https://cards.shop.example/cardholder/en/stormborn-") &&
        url.endsWith("-tutorial-7-images/")

    fun Activity.openExternal(url: String?, fallbackUri: String?) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val chooser = Intent.createChooser(intent, "Open with:")
        // Resolution is checked on the raw intent, not the chooser, so the fallback is used only
        // when no installed app handles the first URL.
        if (packageManager != null && intent.resolveActivity(packageManager) != null)
            startActivity(chooser)
        else {
            // the chooser wraps the same intent, so the fallback address is picked up by it
            intent.data = Uri.parse(fallbackUri)
            startActivity(chooser)
        }
    }

    fun configureWebView(
        webView: WebView?,
        dialogFragment: androidx.fragment.app.FragmentManager?,
        analyticsToTrigger: (name: String) -> Unit
    ) {
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.useWideViewPort = true
        webView?.settings?.domStorageEnabled = true
        webView?.addJavascriptInterface(AnalyticsBridge { event -> analyticsToTrigger(event) }, "EventsRecognizer")
        // Closing from the page pops the given fragment manager's back stack; with a null manager
        // the call does nothing.
        webView?.addJavascriptInterface(MobileBridge { dialogFragment?.popBackStack() }, "MobileBridge")
    }

    private class WebViewClientImpl(
        private val progressBar: ProgressBar?,
        private val webView: WebView?,
        private val activity: android.app.Activity?,
        private val shouldOverrideUrl: (String) -> Boolean
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            progressBar?.visibility = View.GONE
            // Adds one document-wide listener that reports the clicked element's id. It also adds
            // fixed-id listeners for back buttons found by class and for the first contact form
            // submit button.
            webView?.loadUrl(
                "javascript:(function f() {\n                document.addEventListener('click', function(event) { EventsRecognizer.onClick(event.target.id); });\n                var s0 = document.getElementsByClassName('offers_back_btn');\n                for(var i = 0; i < s0.length; i++){\n                    s0[i].addEventListener('click', function(event) { EventsRecognizer.onClick('offers_back_btn'); } );\n                };\n                document.getElementsByClassName('wpcf7-form-control wpcf7-submit')[0].addEventListener('click', function(event) { EventsRecognizer.onClick('contact_submit'); } );\n            })()"
            )
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            // Failed images or scripts are ignored. A null request is treated like a main-frame
            // failure, because null is not equal to false.
            if (request?.isForMainFrame == false) return
            progressBar?.visibility = View.GONE
            activity?.let {
                (it as BaseActivity).showNoConnectionDialog {
                    if (it.isConnected()) {
                        progressBar?.visibility = View.VISIBLE
                        webView?.reload()
                    }
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean = shouldOverrideUrl(url)

        /**
         * Newer platforms call this overload and older ones call the string one, so both use the
         * caller's rule; returning true keeps the WebView from loading the link.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest
        ): Boolean = shouldOverrideUrl(request.url.toString())
    }

}

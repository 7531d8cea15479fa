/*
 * Shows a web page in a WebView, taking its URL, title and mode from intent extras. In payment
 * mode, navigation to the success, failed or abort URL is caught, stored as 1, 0 or -1 under
 * PAYMENT_RESULT in KeyValueStore, and the activity finishes. In other modes every navigation
 * loads normally. Pages can call two JavaScript bridges: one maps button ids to analytics events
 * and the other closes the activity.
 */
package com.gallavex.subway

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.gallavex.common.base.BaseActivity
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.subway.di.Injectable
import com.gallavex.ui.activities.R
import com.gallavex.ui.activities.databinding.WebViewBindingBase
import org.koin.android.ext.android.inject

class WebViewActivity : BaseActivity(), OutcomeListener {

    companion object {
    }

    private val logger: AnalyticsService by inject()

    private val viewModel: KeyValueStore by inject()

    private lateinit var binding: WebViewBindingBase

    /**
     * Limits the automatic reload after a main-frame error to one per activity instance; it is
     * never reset.
     */
    private var retriedAfterError = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val layoutId = R.layout.activity_webview

        binding = DataBindingUtil.setContentView(this, layoutId)

        val bundle = intent.extras
        val title = bundle?.getString("left_title", null)
        // Missing extra reads as false, so the activity defaults to non-payment mode.
        val isPayment = bundle?.getBoolean("payment") == true
        // var because a missing dynamicUrl is replaced by a string resource before loading.
        var url = bundle?.getString("dynamicUrl", null)
        val successUrl = bundle?.getString("successUrl", null)
        val failedUrl = bundle?.getString("failedUrl", null)
        val abortUrl = bundle?.getString("abortUrl", null)
        val showClose = bundle?.getBoolean("showClose", false) == true
        // Payment with showClose uses the secondary toolbar with a close action, payment without
        // it uses the primary toolbar, and non-payment uses the secondary toolbar with back only
        // and no title.
        if (isPayment) {
            if (showClose) {
                binding.primaryToolbar.isVisible = false
                binding.secondaryToolbar.isVisible = true
                binding.secondaryToolbar.configure(title = title, onBackClick = null, onCloseClick = { finish() })
            } else {
                binding.primaryToolbar.isVisible = true
                binding.secondaryToolbar.isVisible = false
                binding.primaryToolbar.setUpToolbar(title)
            }
        } else {
            binding.primaryToolbar.isVisible = false
            binding.secondaryToolbar.isVisible = true
            binding.secondaryToolbar.configure(title = null, onBackClick = { onBackPressed() })
        }

        binding.webView.run {
            webViewClient = object : WebViewClient() {
                // Returning true stops the WebView from loading the URL. Matching is exact string
                // equality, so a result URL with extra query parameters is not caught and loads
                // normally.
                private fun handleUrl(url: String): Boolean {
                    return if (isPayment) {
                        // The else branch returns false from handleUrl itself, so nothing is
                        // stored for unknown URLs.
                        val result = when (url) {
                            successUrl -> 1
                            failedUrl -> 0
                            abortUrl -> -1
                            else -> return false
                        }
                        // For example, reaching failedUrl stores 0 before the activity closes.
                        viewModel.putInt("PAYMENT_RESULT", result)
                        finish()
                        return true
                    } else false
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    binding.progressBar?.isVisible = false
                    // Errors on subresources only hide the progress bar; only a main-frame failure
                    // triggers the single reload.
                    if (request?.isForMainFrame == true && !retriedAfterError) {
                        retriedAfterError = true
                        binding.webView?.reload()
                    }
                }

                // This overload serves older API levels; the one below, with WebResourceRequest,
                // is used from API 24.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    return handleUrl(url)
                }

                @TargetApi(Build.VERSION_CODES.N)
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                    val uri = request.url
                    return handleUrl(uri.toString())
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.progressBar.isVisible = false
                }
            }

            // JavaScript must be on for the two bridges added below to be callable.
            settings.javaScriptEnabled = true
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            settings.pluginState = WebSettings.PluginState.ON
            settings.builtInZoomControls = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true

            // Pages reach these objects as window.EventsRecognizer and window.MobileBridge. Bridge
            // methods run on a WebView background thread, which is why closing is posted with
            // runOnUiThread.
            addJavascriptInterface(JsEventBridge(), "EventsRecognizer")
            addJavascriptInterface(WebCloseBridge { runOnUiThread { finish() } }, "MobileBridge")

            // The fallback reads an int resource id from the "url" extra; if that extra is
            // missing, getString(0) throws Resources.NotFoundException.
            if (url == null)
                url = getString(bundle?.getInt("url") ?: 0)

            loadUrl(url)
        }
    }

    override fun handleBackPress() {
        // finish runs after the base handling, so back always closes this screen.
        super.handleBackPress()
        finish()
    }

    override fun handleOutcome(outcome: Injectable) {

    }

    /**
     * Inner class so it can reach logger. Unknown or null button ids map to null, and nothing is
     * logged for them.
     */
    inner class JsEventBridge {
        @JavascriptInterface
        fun onClick(btnId: String?) {
            val event = when (btnId) {
                "faqs_btn" -> "Help_Centre_FAQ"
                "tutorials_btn" -> "Help_Centre_Tutorials"
                "sub_nav_btn" -> "Help_Centre_Tutorials_Nav"
                "sub_rewards_btn" -> "Help_Centre_Tutorials_Rewards"
                "sub_offers_btn" -> "Help_Centre_Tutorials_Offers"
                "invite_btn" -> "Help_Centre_Tutorials_Invite"
                "subsquad_btn" -> "Help_Centre_Tutorials_Subsquad"
                "offers_back_btn" -> "Help_Centre_Tutorial_Page_Back"
                "contactus_btn" -> "Help_Centre_Contact"
                "contact_submit" -> "Help_Centre_Contact_Submit"
                else -> null
            }

            event?.let { logger.logEventWithParams(it) }
        }
    }
}

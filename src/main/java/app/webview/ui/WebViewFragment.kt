/*
 * Shows a web page in a WebView under a toolbar. newInstance puts the URL and type into the
 * arguments. onActivityCreated installs the client and the helper configuration and only then
 * loads the URL, so the first page already passes through the PDF check. A PDF link opens outside
 * the WebView once per resume, guarded by pdfHandled. The toolbar back button pops navigation, or
 * falls back to the home route.
 */
package app.webview.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import app.webview.bridge.WebViewHelper
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.order.OrderEvent
import com.gallavex.tutorial.R
import com.gallavex.ui.common.toolbar.SecondaryToolbar
import org.koin.android.ext.android.inject

/** Fragment responsible for displaying a generic web URL. */
class WebViewFragment : Fragment() {

    companion object {
        private const val ARG_DYNAMIC_URL = "dynamicUrl"
        private const val ARG_TYPE = "url"

        fun newInstance(dynamicUrl: String?, type: Int?): WebViewFragment {
            return WebViewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_DYNAMIC_URL, dynamicUrl)
                    // A null type is stored as 0, because putInt takes a non-null Int.
                    putInt(ARG_TYPE, type ?: 0)
                }
            }
        }
    }

    private var webView: WebView? = null
    private var progressBar: ProgressBar? = null
    private var dynamicUrl: String? = null
    private var pdfHandled = false // Evita abrir el mismo PDF repetidamente
    private val tracker: AnalyticsService by inject()
    private var outcomeHandler: OutcomeHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler; the as cast throws otherwise.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.fragment_web, container, false)
        webView = v.findViewById(R.id.webView)
        progressBar = v.findViewById(R.id.progressBar)

        v.findViewById<SecondaryToolbar>(R.id.toolbar).configure(
            title = null,
            onBackClick = {
                if (WebViewHelper.isTutorialUrl(dynamicUrl)) {
                    tracker.logEventWithParams("Loading_Tutorial_Close")
                }
                try {
                    findNavController().popBackStack()
                } catch (e: Exception) {
                    tracker.recordThrowable(e)
                    outcomeHandler?.handleOutcome(OrderEvent.HomeRoute)
                }
            }
        )
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        webView?.let {
            it.webViewClient = WebViewHelper.createWebViewClient(
                webView = it,
                activity = activity,
                progressBar = progressBar,
                shouldOverride = { url -> handlePdfUrl(url) }
            )
        }
        webView?.let {
            val fm: FragmentManager = childFragmentManager
            WebViewHelper.configureWebView(
                it,
                fm,
                analyticsToTrigger = { event -> tracker.logEventWithParams(event) }
            )
        }

        // getString with a default also returns that default when the stored value is null, so
        // newInstance(null, 0) loads the R.string.label string as the URL.
        dynamicUrl = arguments?.getString(ARG_DYNAMIC_URL, getString(R.string.label))
        dynamicUrl?.let { webView?.loadUrl(it) }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag here lets another PDF be opened after the fragment resumes.
        pdfHandled = false // reset al reanudar para poder abrir otro PDF
    }

    private fun handlePdfUrl(url: String): Boolean {
        // The match ignores case, so "Guide.PDF" counts. Once one PDF has been handled, later ones
        // return false until onResume clears the flag.
        return if (url.endsWith(".pdf", true) && !pdfHandled) {
            pdfHandled = true
            activity?.let { with(WebViewHelper) { it.openExternal(url, url) } }
            true
        } else false
    }
}

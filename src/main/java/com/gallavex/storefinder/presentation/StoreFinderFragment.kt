/*
 * Shows the store finder screen. The fragment inflates a data-bound layout and gives the view
 * model callbacks for connectivity checks, CSS injection into a WebView and opening a map app. It
 * then turns the view model's LiveData into dialogs, toolbar theming and outcomes sent to the host
 * activity. The callbacks are wired in onCreateView, before the observers are attached in
 * onViewCreated. The host activity is cast to both BaseActivity and OutcomeHandler, so it must
 * implement both.
 */
package com.gallavex.storefinder.presentation

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.Observer
import app.model.Url
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.storefinder.binding.FragmentStoreFinderBinding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.WebCloseBridge
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class StoreFinderFragment : BaseFragment() {

    private val viewModel by viewModel<StoreFinderViewModel>()
    private lateinit var binding: FragmentStoreFinderBinding

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Reads the named asset, Base64-encodes it and runs a script that decodes it with atob and
     * appends it as a style element in the page head, so the CSS text needs no escaping inside the
     * script. A null css does nothing. Any exception, including a missing asset or a null
     * activity, is logged and swallowed.
     */
    private fun injectCSS(webView: WebView?, css: String?) {
        try {
            css?.let {
                val inputStream = activity!!.assets.open(it)
                val buffer = ByteArray(inputStream.available())
                inputStream.read(buffer)
                inputStream.close()
                val encoded = Base64.encodeToString(buffer, Base64.NO_WRAP)

                // The script only changes the document loaded at the moment of the call. The close
                // bridge registered next calls resetPageState when the page invokes it.
                webView?.loadUrl(
                    "javascript:(function() {" +
                            "var parent = document.getElementsByTagName('head').item(0);" +
                            "var style = document.createElement('style');" +
                            "style.type = 'text/css';" +
                            "style.innerHTML = window.atob('$encoded');" +
                            "parent.appendChild(style)" +
                            "})()"
                )

                // Lets the page tell the app to close the web content
                webView?.addJavascriptInterface(
                    WebCloseBridge { viewModel.resetPageState() },
                    "MobileBridge"
                )
            }
        } catch (e: Exception) {
            Log.e(StoreFinderFragment::class.java.simpleName, "Failed to launch webview", e)
        }
    }

    /**
     * Puts the address in the q search term of a geo URI at position 0,0. For example, "1 Main St"
     * becomes geo:0,0?q=1 Main St, and a null address becomes the text null.
     */
    private fun createMapIntent(address: String?): Intent {
        return Intent(
            Intent.ACTION_VIEW,
            Uri.parse(String.format("geo:0,0?q=%s", address))
        )
    }

    /**
     * The no-connection callback lets the view model show the retry dialog, and retrying fetches
     * the locator URL again.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        viewModel.onNoConnection = {
            (activity as BaseActivity).showNoConnectionDialog {
                viewModel.fetchLocatorWebUrl()
            }
        }

        viewModel.basketReset(false)
        // Each dialog text comes from getParams(), and a missing key or a null map passes null.
        if (viewModel.shouldPromptRateApp()) {
            (activity as BaseActivity).showRateAppDialog(
                viewModel.getParams()?.get("ratemyapp_title"),
                viewModel.getParams()?.get("ratemyapp_text"),
                viewModel.getParams()?.get("ratemyapp_yes"),
                viewModel.getParams()?.get("ratemyapp_maybe"),
                viewModel.getParams()?.get("ratemyapp_never")
            )
        }
    }

    /**
     * Stays null until onAttach. While it is null, page state events are consumed but not
     * forwarded.
     */
    private var outcomeHandler: OutcomeHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement OutcomeHandler.
        outcomeHandler = (activity as OutcomeHandler)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = FragmentStoreFinderBinding.inflate(inflater, container, false).apply {
            setViewModel(this@StoreFinderFragment.viewModel)
            this@StoreFinderFragment.viewModel.isNetworkAvailable = ::isConnected
            this@StoreFinderFragment.viewModel.styleInjector = ::injectCSS
            this@StoreFinderFragment.viewModel.directionsHandler = {
                startActivity(createMapIntent(it))
            }
        }
        with(binding) {
            toolbar.setUpToolbar(null)
            // The binding's LiveData expressions follow the view lifecycle, so they stop updating
            // when the view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * On every resume, the params are copied into the activity's overlay texts, the session check
     * runs, and the view model decides whether to reload.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getParams()?.let {
            (activity as BaseActivity).overlayTexts?.putAll(it)
        }
        (activity as BaseActivity).onSessionExpired()
        viewModel.reloadIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null theme is passed to the activity as 0.
        viewModel.toolbarTheme.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).setToolbarTheme(it ?: 0)
            (activity as BaseActivity).onSessionExpired()
        })
        // hasError is treated as a one-shot flag. After the dialog is shown it is set back to
        // false, which calls this observer again with false, and that does nothing. Retrying
        // fetches only if the device is connected by then.
        viewModel.hasError.observe(viewLifecycleOwner, Observer { shouldRefresh ->
            if (shouldRefresh) {
                (activity as BaseActivity).showNoConnectionDialog {
                    if (isConnected()) {
                        viewModel.fetchLocatorWebUrl()
                    }
                }
                viewModel.hasError.value = false
            }
        })
        viewModel.storeList.observe(viewLifecycleOwner, EmptyListObserver)
        // An event is forwarded only when getContentIfNotHandled returns content and an outcome
        // handler is set.
        viewModel.pageState.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { action ->
                outcomeHandler?.apply {
                    onOutcome(action)
                }
            }
        })
    }

    private object EmptyListObserver : Observer<List<Url>> {
        override fun onChanged(t: List<Url>) {
        }
    }

    companion object {
        /**
         * StoreFinderNavigator uses this to build the fragment, which gets an empty arguments
         * bundle.
         */
        fun newInstance(): StoreFinderFragment = StoreFinderFragment().apply {
            arguments = Bundle()
        }
    }
}

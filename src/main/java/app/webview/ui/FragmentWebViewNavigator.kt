/*
 * Opens web content in two ways. toWebView packs every argument into intent extras and launches
 * WebViewActivity. showWebFragment swaps a new WebViewFragment into the stored container through
 * the stored FragmentManager.
 */
package app.webview.ui

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.gallavex.core.fragment.replaceFragment
import com.gallavex.core.fragment.startActivity
import com.gallavex.subway.WebViewActivity
import com.gallavex.subway.navigation.links2.WebNavigator

/** Implementation of [WebNavigator] that uses FragmentManager to show a fragment and starts an Activity for independent pages. */
class FragmentWebViewNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : WebNavigator {
    override fun toWebView(
        context: Context,
        title: String?,
        payment: Boolean?,
        dynamicUrl: String?,
        successUrl: String?,
        failUrl: String?,
        cancelUrl: String?,
        showMenu: Boolean?,
        type: Int?
    ) {
        // Several extra keys differ from the parameter names: type is stored under "url", showMenu
        // under "showClose", failUrl under "failedUrl" and cancelUrl under "abortUrl", so any
        // reader of these extras must use these keys.
        val intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra("left_title", title)
            putExtra("payment", payment)
            putExtra("dynamicUrl", dynamicUrl)
            putExtra("successUrl", successUrl)
            putExtra("failedUrl", failUrl)
            putExtra("abortUrl", cancelUrl)
            putExtra("showClose", showMenu)
            putExtra("url", type)
        }
        intent.startActivity(context)
    }

    /**
     * A null url is passed on to newInstance, which stores it as 0.
     */
    override fun showWebFragment(dynamicUrl: String?, url: Int?) {
        fragmentManager.replaceFragment(
            containerId,
            WebViewFragment.newInstance(dynamicUrl, url)
        )
    }
}

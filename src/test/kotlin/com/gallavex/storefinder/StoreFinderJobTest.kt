/*
 * Opens the Stores tab on the home activity and drives the store finder's web view by calling its
 * WebViewClient directly. It covers the page start, a failed sub-resource, a maps link and the
 * page's JavaScript close bridge. The fragment is looked up by its STORE_FINDER tag on each check,
 * because the test ends by waiting for that fragment to go away. Its binding is read through
 * reflection on a declared field.
 */
package com.gallavex.storefinder

import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.gallavex.storefinder.binding.FragmentStoreFinderBinding
import com.gallavex.subway.App
import com.gallavex.subway.R
import com.gallavex.subway.WebCloseBridge
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The store finder web page, opened from the Stores tab of a signed-out user in France. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StoreFinderJobTest {
    @Before fun setUp() = Launcher.prepare()
    @After fun tearDown() { stopKoin() }

    @Test
    fun `the setup's store page loads styled, maps links open directions and the page's close bridge closes it`() {
        val home = Launcher.home()
        Launcher.tab(home, "Stores")
        // The fragment is looked up again on each call and is null once it is no longer added,
        // which is how the last wait detects the close.
        val finder = { home.supportFragmentManager.findFragmentByTag("STORE_FINDER")?.takeIf { it.isAdded } }
        waitFor { finder()?.view != null }
        // This reads the declared field named binding through reflection; renaming that field
        // breaks this line.
        val web = (finder()!!.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(finder()) as FragmentStoreFinderBinding).webView
        val page = "https://cms.example/pages/fr/store-finder.html"
        // The fragment counts as ready once the French store-finder URL has been loaded into the
        // web view.
        waitFor { shadowOf(web).lastLoadedUrl == page }

        // The engine starts the page: the country's stylesheet goes in, and the page gets its close bridge.
        shadowOf(web).webViewClient.onPageStarted(web, page, null)
        // The asset's bytes, Base64-encoded without line breaks, must appear in the last loaded
        // URL, so onPageStarted must have loaded a URL carrying the stylesheet's content.
        val css = RuntimeEnvironment.getApplication().assets.open("FR-Android-Store.css").readBytes()
        assertTrue(shadowOf(web).lastLoadedUrl.contains(Base64.encodeToString(css, Base64.NO_WRAP)))

        // An image of the page that fails to load leaves the page without the no-connection dialog.
        val image = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://cms.example/pages/fr/logo.png")
            // false makes this a sub-resource of the page rather than the page itself.
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val failed = object : WebResourceError() {
            // ERROR_HOST_LOOKUP is WebViewClient's code for a failed host name lookup.
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        shadowOf(web).webViewClient.onReceivedError(web, image, failed)
        val noConnection = home.getString(R.string.no_connection)
        // Only dialogs still showing count; the check looks for the no-connection string on any
        // TextView inside them.
        assertTrue(ShadowDialog.getShownDialogs().none { dialog ->
            dialog.isShowing && Launcher.all(dialog.window!!.decorView, TextView::class.java).any { it.text.toString() == noConnection }
        })

        // A maps link with a destination opens directions instead of loading.
        val link = Uri.parse("https://maps.google.com/maps?daddr=48.87,2.35")
        val request = object : WebResourceRequest {
            override fun getUrl() = link
            // A main-frame request with a gesture, like the one a tapped link sends.
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // true means the client handled the URL itself, so the web view does not load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request))
        val directions = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, directions.action)
        // The daddr coordinates become the geo query: daddr=48.87,2.35 turns into
        // geo:0,0?q=48.87,2.35.
        assertEquals("geo:0,0?q=48.87,2.35", directions.data.toString())

        // The page calls the bridge from the web view's own thread.
        val bridge = shadowOf(web).getJavascriptInterface("MobileBridge") as WebCloseBridge
        // join() waits for close() to return on the other thread before the wait below starts
        // polling.
        Thread { bridge.close() }.apply { start(); join() }
        // Closing removes the fragment, so finder() becomes null.
        waitFor { finder() == null }
    }
}

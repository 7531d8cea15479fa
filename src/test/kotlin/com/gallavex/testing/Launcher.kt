package com.gallavex.testing

import android.Manifest
import android.app.Activity
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.countryselection.CountriesFragment
import app.webview.ui.WebViewFragment
import com.gallavex.subway.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.gallavex.subway.R
import com.gallavex.subway.SplashActivity
import com.gallavex.ui.common.toolbar.SecondaryToolbar
import onboarding.analytics.AnalyticsPagerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the app the way a user starts it: the launcher activity, with the stub server, a granted
 * location permission and a location fix; then country pick, consent and the home screen.
 */
object Launcher {

    fun prepare() {
        StubBackend.start()
        // A device starts the providers of the merged manifest with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = 1 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
    }

    /**
     * Runs the main looper until [done] holds. With [clock] the device's clock moves on with the
     * wait (work posted with a delay, such as batched image deliveries, debounced input and timers, runs).
     */
    fun waitFor(timeoutMs: Long = 30_000, clock: Boolean = false, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            if (clock) ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.frame_container)

    fun recycler(view: View): RecyclerView = find(view) { it is RecyclerView } as RecyclerView

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Lays out a list so that its rows exist, as on a screen. */
    fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The launcher, up to the country picker with the stub's countries listed. */
    fun splash(): SplashActivity {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { activity.shown() is CountriesFragment }
        waitFor { (recycler(activity.shown()!!.requireView()).adapter?.itemCount ?: 0) > 1 }
        return activity
    }

    /** Picks the country row at [position] and confirms; the splash runs again and asks for consent. */
    fun pickCountry(activity: SplashActivity, position: Int = 1) {
        val view = activity.shown()!!.requireView()
        recycler(view).row(position).performClick()
        ShadowLooper.idleMainLooper()
        view.findViewById<View>(R.id.countriesConfirm).performClick()
        waitFor { activity.shown() is AnalyticsPagerFragment }
    }

    /** Accepts all cookies on the consent pager. */
    fun acceptConsent(activity: SplashActivity) {
        waitFor { activity.findViewById<View>(R.id.analyticsAccept) != null }
        activity.findViewById<View>(R.id.analyticsAccept).performClick()
    }

    /** The first-time tutorial page that the splash opens after consent; closed from its toolbar. */
    fun closeTutorial(activity: SplashActivity) {
        waitFor { activity.shown() is WebViewFragment }
        (find(activity.shown()!!.requireView()) { it is SecondaryToolbar } as SecondaryToolbar).binding.backIcon.performClick()
    }

    /** Takes the activity that [from] started, checks its class and runs it. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        var started: android.content.Intent? = null
        waitFor { shadowOf(from).peekNextStartedActivity()?.also { started = it } != null }
        shadowOf(from).nextStartedActivity
        assertNotNull(started)
        assertEquals(type.name, started!!.component?.className)
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /** Taps the bottom navigation's tab titled [title] (titles come from the server's menu). */
    fun tab(home: HomeActivity, title: String) {
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_navigation_view_main)
        var index = -1
        waitFor { index = (0 until nav.menu.size()).indexOfFirst { nav.menu.getItem(it).title == title }; index >= 0 }
        ((nav.getChildAt(0) as ViewGroup).getChildAt(index)).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Launcher, country, consent, tutorial: the home screen as a first-time user reaches it. */
    fun home(): HomeActivity {
        val splash = splash()
        pickCountry(splash)
        acceptConsent(splash)
        closeTutorial(splash)
        return follow(splash, HomeActivity::class.java)
    }
}

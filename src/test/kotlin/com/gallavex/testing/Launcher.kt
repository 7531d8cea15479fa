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
import androidx.databinding.DataBindingUtil
import com.gallavex.common.com.subway.common.base.AuthPromptView
import com.gallavex.common.base.BaseActivity
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.profile_preferences.databinding.FragmentVerifyAccountBinding
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountFragment
import com.gallavex.subway.AuthActivity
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

    fun waitFor(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.frame_container)

    fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    fun recycler(view: View): RecyclerView = find(view) { it is RecyclerView } as RecyclerView

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** Waits for a shown text [text] under [root] and taps it (its nearest clickable ancestor, as a finger would). */
    fun tap(root: () -> View, text: String) {
        fun shown() = find(root()) { it is android.widget.TextView && it.isShown && it.text.toString() == text }
        waitFor {
            layOut(root().rootView)
            // Scrolls each list row by row until the text shows.
            shown() != null || all(root()).filterIsInstance<RecyclerView>().any { rv ->
                (0 until (rv.adapter?.itemCount ?: 0)).any { rv.scrollToPosition(it); layOut(root().rootView); shown() != null }
            }
        }
        var v: View? = shown()
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /** Measures and lays out [view] on a phone-sized screen, so that lists create their rows. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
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

    /** Taps the bottom-navigation tab whose menu entry leads to [destination] ("moremenu", "orderonline" ...). */
    fun tab(home: HomeActivity, destination: String) {
        waitFor { home.cartItems?.any { it?.destination == destination } == true }
        val nav = find(home.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        val item = nav.menu.getItem(home.cartItems!!.indexOfFirst { it?.destination == destination })
        nav.findViewById<View>(item.itemId).performClick()
    }

    /**
     * Logs a stub-server member in through the app's own screens: the More tab's sign-in prompt, the
     * login form, then the mailed verification code; returns the home screen the app opens after it.
     */
    fun login(home: HomeActivity, email: String, password: String): HomeActivity {
        tab(home, "moremenu")
        waitFor { (home as BaseActivity).dialogShower.dialog?.isShowing == true }
        val prompt = find((home as BaseActivity).dialogShower.dialog!!.window!!.decorView) { it is AuthPromptView } as AuthPromptView
        prompt.loginCallback!!.invoke()
        val auth = follow(home, AuthActivity::class.java)
        waitFor { auth.shown() is LoginFragment || auth.supportFragmentManager.fragments.any { it is LoginFragment && it.view != null } }
        val form = auth.supportFragmentManager.fragments.first { it is LoginFragment }.requireView()
        DataBindingUtil.bind<FragmentLoginBinding>(form)!!.apply {
            emailInput.setText(email)
            passwordInput.setText(password)
            loginButton.performClick()
        }
        waitFor { auth.supportFragmentManager.fragments.any { it is VerifyAccountFragment && it.view != null } }
        (auth as BaseActivity).dialogShower.dismiss()
        val verify = auth.supportFragmentManager.fragments.first { it is VerifyAccountFragment }.requireView()
        DataBindingUtil.bind<FragmentVerifyAccountBinding>(verify)!!.apply {
            codeInput.setText(StubBackend.lastCode(email.trim().lowercase()))
            submitButton.performClick()
        }
        return follow(auth, HomeActivity::class.java)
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

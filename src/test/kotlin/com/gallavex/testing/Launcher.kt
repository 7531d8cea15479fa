package com.gallavex.testing

import android.Manifest
import android.app.Activity
import android.location.Location
import android.provider.Settings
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.newhome.presentation.mobileorder.carousel.MobileOrderCarousel
import app.onboarding.countryselection.CountriesFragment
import app.webview.ui.WebViewFragment
import com.gallavex.common.base.BaseActivity
import androidx.fragment.app.DialogFragment
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.profile_preferences.databinding.FragmentVerifyAccountBinding
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountFragment
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.HomeActivity
import com.gallavex.ui.common.CommonViewIds
import com.gallavex.ui.common.RegisterLoginBottomSheet
import views.loggedout.LoggedOutCardSectionView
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
        val app = RuntimeEnvironment.getApplication()
        // A device starts the providers of the merged manifest with the app; Robolectric leaves that to the test.
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<android.content.ContentProvider>).create(it)
        }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = 1 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        // A device always has a screen brightness (QR screens raise it and restore it).
        android.provider.Settings.System.putInt(app.contentResolver, android.provider.Settings.System.SCREEN_BRIGHTNESS, 128)
        // Robolectric runs animation frames back to back inside one idle, and home's order-card carousel
        // (an endless list) starts its next scroll whenever one ends, so an idle would never return:
        // the carousels of each screen keep their first scroll only.
        app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: android.os.Bundle?) {
                activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener {
                    all(activity.window.decorView).filterIsInstance<MobileOrderCarousel>().forEach { it.clearOnScrollListeners() }
                }
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: android.os.Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * Runs the main looper until [done] holds. With [clock] the device's clock moves on with the
     * wait (work posted with a delay, such as batched image deliveries, debounced input and timers, runs).
     */
    fun waitFor(timeoutMs: Long = 30_000, clock: Boolean = false, done: () -> Boolean) {
        // Counted in steps: the app's clock under Robolectric is not the wall clock.
        var steps = timeoutMs / 20
        while (!done() && steps-- > 0) {
            if (clock) ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    /** As [waitFor], but the clock moves on while waiting (delayed work: image-loader batches, timers). */
    fun waitTimed(timeoutMs: Long = 30_000, done: () -> Boolean) {
        // Counted in steps, as in waitFor: a slower machine waits longer by the wall clock, and the device's clock as long.
        var steps = timeoutMs / 10
        while (!done() && steps-- > 0) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /**
     * A location fix as an activity reads it (each context has its own LocationManager here): the device
     * reports it, so a request already waiting for a fix gets it too, and later ones find it as the last known.
     */
    fun locate(context: android.content.Context, latitude: Double = 51.5, longitude: Double = -0.12) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = 1 }
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.frame_container)

    /** The fragment last added with a view (the screen on top in hosts with other containers). */
    fun FragmentActivity.top(): Fragment? = supportFragmentManager.fragments.lastOrNull { it.isAdded && it.view != null }

    fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    fun recycler(view: View): RecyclerView = find(view) { it is RecyclerView } as RecyclerView

    fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /** The views of [type] under [view], in layout order. */
    fun <T : View> all(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it), type) } else emptyList())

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
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().also { controllers[it.get()] = it }.get()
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
        return Robolectric.buildActivity(type, started).setup().also { controllers[it.get()] = it }.get()
    }

    private val controllers = mutableMapOf<Activity, org.robolectric.android.controller.ActivityController<*>>()

    /** Back on [activity] (one that [follow] started) once the screen it opened has finished: paused and resumed, as on a device (what the resume posted runs before a next tap). */
    fun back(activity: Activity) {
        controllers[activity]!!.pause().resume()
        ShadowLooper.idleMainLooper()
    }

    /** [activity] (one that [follow] started) after the device is turned: recreated, as it declares no configuration changes of its own; the new activity. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> rotate(activity: T): T {
        val controller = controllers.remove(activity)!!.recreate()
        ShadowLooper.idleMainLooper()
        return (controller.get() as T).also { controllers[it] = controller }
    }

    /** Taps the bottom-navigation tab whose menu entry leads to [destination] ("moremenu", "orderonline" ...). */
    fun tabTo(home: HomeActivity, destination: String) {
        waitFor { home.cartItems?.any { it?.destination == destination } == true }
        val nav = find(home.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        val item = nav.menu.getItem(home.cartItems!!.indexOfFirst { it?.destination == destination })
        nav.findViewById<View>(item.itemId).performClick()
    }

    /** Launcher, country (row [country] of the picker), consent, tutorial: the home screen as a first-time user reaches it. */
    fun home(country: Int = 1): HomeActivity {
        val splash = splash()
        pickCountry(splash, country)
        acceptConsent(splash)
        closeTutorial(splash)
        // Home starts in a new task that ends the splash's (a device does that; here it is ended by hand), so it navigates no more.
        return follow(splash, HomeActivity::class.java).also { controllers.remove(splash)!!.pause().stop().destroy() }
    }

    /** Logs in from the new home feed's logged-out card: the sheet's login button, then [login]. */
    fun loginFromFeed(home: HomeActivity, email: String, password: String): HomeActivity {
        val feed = { home.supportFragmentManager.findFragmentById(R.id.fragment_holder)!!.requireView() }
        waitFor { find(feed()) { it is LoggedOutCardSectionView } != null }
        find(find(feed()) { it is LoggedOutCardSectionView }!!) { it.hasOnClickListeners() }!!.performClick()
        // The sign-in sheet, not another dialog of the feed (the offer overlay also has a primary button).
        val sheet = { home.supportFragmentManager.fragments.firstOrNull { it is RegisterLoginBottomSheet && it.view != null } as DialogFragment? }
        waitFor { sheet() != null }
        sheet()!!.requireView().findViewById<View>(CommonViewIds.primaryButton).performClick()
        return login(home, email, password)
    }

    /** Remote Config values the app fetches at its start (the stand-in reads them from a settings file). */
    fun remoteConfig(vararg values: Pair<String, String>) {
        val file = java.io.File.createTempFile("remoteconfig", ".properties").apply { deleteOnExit() }
        file.writer().use { w -> java.util.Properties().apply { values.forEach { setProperty(it.first, it.second) } }.store(w, null) }
        System.setProperty("remoteconfig.file", file.path)
    }

    /** Taps the home screen's bottom-navigation tab titled [title] (the titles of the stub's CMS menu). */
    fun tab(home: HomeActivity, title: String) {
        val nav = find(home.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        val items = { (0 until nav.menu.size()).map { nav.menu.getItem(it) } }
        waitFor { items().any { it.title == title } }
        nav.findViewById<View>(items().first { it.title == title }.itemId).performClick()
    }

    /** The sign-in prompt an activity shows (BaseActivity.showAuthDialog), once it shows. */
    fun authPrompt(activity: Activity): android.app.Dialog {
        waitFor { (activity as BaseActivity).dialogShower.dialog?.isShowing == true }
        return (activity as BaseActivity).dialogShower.dialog!!
    }

    /** Logs in as a signed-out user does from the More tab's sign-in prompt; returns the signed-in home. */
    fun loginFromMore(home: HomeActivity, email: String, password: String): HomeActivity {
        tab(home, "More")
        authPrompt(home).findViewById<View>(com.gallavex.common.ViewIds.loginButton).performClick()
        return login(home, email, password)
    }

    /**
     * Logs in on the auth screen that [from] started (e-mail and password, then the code the stub
     * server mailed) and returns the home screen the app opens after it.
     */
    fun login(from: Activity, email: String, password: String): HomeActivity = follow(signIn(from, email, password), HomeActivity::class.java)

    /** As [login], up to the submitted code; returns the auth screen (it opens home, or closes back to [from]). */
    fun signIn(from: Activity, email: String, password: String): AuthActivity {
        val auth = follow(from, AuthActivity::class.java)
        waitFor { auth.supportFragmentManager.fragments.any { it is LoginFragment && it.view != null } }
        val form = DataBindingUtil.bind<FragmentLoginBinding>(auth.supportFragmentManager.fragments.first { it is LoginFragment }.requireView())!!
        form.emailInput.setText(email)
        form.passwordInput.setText(password)
        form.loginButton.performClick()
        waitFor { auth.supportFragmentManager.fragments.any { it is VerifyAccountFragment && it.view != null } }
        (auth as BaseActivity).dialogShower.dismiss()
        val verify = DataBindingUtil.bind<FragmentVerifyAccountBinding>(auth.supportFragmentManager.fragments.first { it is VerifyAccountFragment }.requireView())!!
        verify.codeInput.setText(StubBackend.lastCode(email))
        verify.submitButton.performClick()
        return auth
    }
}

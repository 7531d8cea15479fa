/*
 * Drives the app from its entries: App.onCreate's preference copy, a final update from the server,
 * a dynamic-link start, push delivery and opening, and the dev-settings store reset. Each test
 * reads its services from the Koin container that the App started and checks them after waiting on
 * the main looper. Intents the app starts are read from Robolectric shadows, either of the
 * activity or of the application. The push test delivers broadcasts straight to the app's
 * receiver, as the SDK would. Koin is stopped after every test so that the next App can start it
 * again.
 */
package com.gallavex.subway

import android.content.Intent
import android.net.Uri
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.update.ForceUpgradeDialog
import com.gallavex.core.analytics.DynamicLinkStore
import com.gallavex.dynamiclink.DynamicLinkActivity
import com.gallavex.profile_preferences.more.MoreFragment
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import android.preference.PreferenceManager
import app.loyalty.SlotSelection
import app.repository.LocationRepository
import com.gallavex.core.prefs.SharedPreferencesStore
import com.gallavex.devSettings.presentation.DevSettingsViewModel
import com.gallavex.local.dao.MenuItemDao
import com.kumulos.android.PushBroadcastReceiver
import com.kumulos.android.PushMessage
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** App start, force upgrade, dynamic link entry, push, deep-link routing, dev settings: from the app's entries against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartJobsTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theStartCopiesTheOldPreferencesOnceThenRunsTheApp() {
        // This is the App instance that Robolectric created for this test.
        val app = RuntimeEnvironment.getApplication() as App
        // What the previous version left in the default preferences, before the copy was made.
        @Suppress("DEPRECATION")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("legacy_name", "member-1").putInt("visits", 3).commit()
        // Setting the flag to false makes the next start copy the old preferences again.
        val store = SharedPreferencesStore(app)
        store.putBoolean("EASYPREF_MIGRATED", false)
        // onCreate starts Koin again, and Koin refuses to start while a container is already
        // running.
        stopKoin()
        app.onCreate()
        // Both the string and the int keep their values in the new store, and the flag is true
        // afterwards.
        assertEquals("member-1", store.getString("legacy_name", null))
        assertEquals(3, store.getInt("visits", 0))
        assertTrue(store.getBoolean("EASYPREF_MIGRATED", false))
        // Koin holds every module the start runs through.
        Launcher.splash()
    }

    @Test
    fun aFinalUpdateFromTheServerShowsAnUncancellableDialogThatOpensTheStore() {
        // The stub's data marks Germany's update as final (row 3 of the picker).
        val home = Launcher.home(country = 3)
        var dialog: DialogFragment? = null
        // The fragment is tagged with the dialog's class name. The lambda keeps it in dialog so it
        // can be used after the wait.
        waitFor { (home.supportFragmentManager.findFragmentByTag(ForceUpgradeDialog::class.java.name) as DialogFragment?)?.also { dialog = it }?.view != null }
        // The dialog cannot be dismissed with back or an outside tap.
        assertFalse(dialog!!.isCancelable)
        Launcher.all(dialog!!.requireView(), Button::class.java).first { it.text == "Update now" }.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The store link uses a fixed package id, not the test host's packageName.
        assertEquals("market://details?id=com.example.orderapp", opened.data.toString())
    }

    @Test
    fun aDynamicLinkIsStoredAndItsScreenOpensAfterTheStart() {
        // The link carries two query parameters: screen picks the tab and campaign is stored.
        val link = Uri.parse("https://links.example/app?screen=more&campaign=winter")
        // setup runs the entry activity up to resumed, and the link is handled during that.
        val entry = Robolectric.buildActivity(DynamicLinkActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        assertEquals("winter", GlobalContext.get().get<DynamicLinkStore>().getValue("campaign"))
        // The entry starts the splash itself, so Launcher.splash and its waits are not used; the
        // next two lines repeat those waits.
        val splash = Launcher.follow(entry, SplashActivity::class.java)
        waitFor { (splash.supportFragmentManager.findFragmentById(R.id.frame_container)) is app.onboarding.countryselection.CountriesFragment }
        waitFor { (Launcher.recycler(splash.supportFragmentManager.findFragmentById(R.id.frame_container)!!.requireView()).adapter?.itemCount ?: 0) > 1 }
        Launcher.pickCountry(splash)
        Launcher.acceptConsent(splash)
        Launcher.closeTutorial(splash)
        // The link's screen parameter picks the home tab.
        val home = Launcher.follow(splash, HomeActivity::class.java)
        // MoreFragment being added shows that screen=more chose the home tab after the start.
        waitFor { home.supportFragmentManager.fragments.any { it is MoreFragment && it.isAdded } }
    }

    @Test
    fun pushesAreSavedToTheInboxAndOpeningOneOpensItsRoute() {
        val home = Launcher.home()
        // There are two messages with ids 7 and 8; each has type News, and their data is "12" and
        // "13".
        val messages = listOf(7L to "12", 8L to "13").map { (id, data) ->
            PushMessage(id, "Hello", "A new offer", JSONObject().put("type", "News").put("data", data), 1_700_000_000_000)
        }
        // As the push SDK hands a message to the app's receiver.
        fun deliver(action: String, message: PushMessage) =
            home.application.sendBroadcast(Intent(action).setClass(home, KumulosPushReceiver::class.java).putExtra(PushMessage.EXTRAS_KEY, message))
        // Both messages arrive as received pushes before any is opened.
        messages.forEach { deliver(PushBroadcastReceiver.ACTION_PUSH_RECEIVED, it) }
        val inbox = GlobalContext.get().get<MenuItemDao>()
        // count is a suspend call, so it runs blocking. A count of exactly 2 means each push was
        // saved once.
        waitFor { runBlocking { inbox.count() } == 2 }
        // The fifth tab shows the unread dot.
        val fifth = home.findViewById<android.view.View>(R.id.home_menu_fifth)
        // The dot view appears inside the fifth tab once unread messages exist.
        waitFor { fifth.findViewById<android.view.View>(com.gallavex.home.HomeViewIds.dotId) != null }
        // Opening only the first message must route with that message's type and data.
        deliver(PushBroadcastReceiver.ACTION_PUSH_OPENED, messages[0])
        // The route is started from the application context, so its shadow is checked, not the
        // activity's.
        waitFor { shadowOf(home.application).peekNextStartedActivity() != null }
        val opened = shadowOf(home.application).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, opened.component?.className)
        assertEquals("News", opened.getStringExtra("route"))
        assertEquals("12", opened.getStringExtra("data"))
    }

    @Test
    fun devSettingsClearTheChosenStore() {
        // The splash is run only so that the start finishes and the repository can be resolved.
        Launcher.splash()
        val locations = GlobalContext.get().get<LocationRepository>()
        // A saved selection with a slot of "10:30" must exist before the reset, as the
        // assertNotNull checks.
        locations.saveSelectedLocation(SlotSelection(null, "2026-12-15T10:00:00.000Z", selectedSlot = "10:30"))
        assertNotNull(locations.getSelectedLocation())
        // After clearLocations the stored selection must read back as null.
        GlobalContext.get().get<DevSettingsViewModel>().clearLocations()
        assertNull(locations.getSelectedLocation())
    }
}

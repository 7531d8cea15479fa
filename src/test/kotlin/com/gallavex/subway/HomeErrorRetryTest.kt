/*
 * Makes the stub fail the home settings request before launch, waits for the feed's error card,
 * switches the failure off and taps the card's clickable view. The test passes once the logged-out
 * card appears, which shows the retry reloaded the settings.
 */
package com.gallavex.subway

import android.view.View
import app.connection.mapping.two.NewHomeFragment
import com.gallavex.home.HomeViewIds
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** New home error path: the feed's error card retries the home settings (its own test JVM: one launcher test a class). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeErrorRetryTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        // Resets the stub's failure even when the test fails before it switches the failure off
        // itself.
        StubBackend.fail("/masterhomesettings", false)
        stopKoin()
    }

    private fun feed(home: HomeActivity): View =
        (home.supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER) as NewHomeFragment).requireView()

    @Test
    fun errorCardRetriesTheHomeSettings() {
        // Set before launching so the home screen's first settings load already fails.
        StubBackend.fail("/masterhomesettings")
        val home = Launcher.home()
        // Finds the first clickable view inside the error section, or null while the section is
        // missing.
        val retry = { Launcher.find(feed(home)) { it is views.error.ErrorSectionView }?.let { Launcher.find(it) { v -> v.hasOnClickListeners() } } }
        // Lays the window out on every poll so the feed's rows get created and bound.
        waitFor { Launcher.layOut(home.window.decorView); retry() != null }
        // While the settings have failed, the feed shows no logged-out card.
        assertNull(Launcher.find(feed(home)) { it is views.loggedout.LoggedOutCardSectionView })
        StubBackend.fail("/masterhomesettings", false)
        retry()!!.performClick()
        waitFor { Launcher.find(feed(home)) { it is views.loggedout.LoggedOutCardSectionView } != null }
    }
}

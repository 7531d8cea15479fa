/*
 * A new member's first login runs through activation to the congratulations screen and then back
 * home. The member is made at the stub server without activation, so logging in asks for the
 * mailed code. Entering that code leads to CongratsFragment, whose continue button starts
 * HomeActivity.
 */
package com.gallavex.profile_preferences.congratulations

import android.widget.Button
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.ViewIds
import com.gallavex.subway.App
import com.gallavex.subway.HomeActivity
import com.gallavex.testing.Launcher
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Activation and congratulations: a new member logs in, activates with the mailed code, sees Congratulations, continues home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CongratsTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun activationShowsCongratsThenHome() {
        // With activate false the member stays unactivated, so the login below has to go through
        // the code step.
        AuthScreens.member("bo@example.com", activate = false)
        val auth = AuthScreens.openAuth(Launcher.home())
        // Enters the e-mail, the default password and the code the stub last recorded for this
        // address.
        AuthScreens.logInWithCode(auth, "bo@example.com")
        val congrats = AuthScreens.waitForScreen<CongratsFragment>(auth)
        congrats.requireView().findViewById<Button>(ViewIds.CONTINUE_BUTTON).performClick()
        // Following the host to HomeActivity is the final check of the test.
        Launcher.follow(auth, HomeActivity::class.java)
    }
}

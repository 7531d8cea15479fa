/*
 * Tests the register path's first form. The companion signUp helper is also used by
 * PreferencesTest. It waits for the sign-up fragment, fills its six fields in order and taps next.
 * A valid form moves on to the preferences screen, and a confirmation address that differs from
 * the e-mail keeps the user on the form.
 */
package com.gallavex.profile_preferences.signup

import androidx.databinding.DataBindingUtil
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentSignUpBinding
import com.gallavex.profile_preferences.preferences.PreferencesFragment
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import org.koin.core.context.stopKoin
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sign-in prompt's register button opens the legacy sign-up form, which goes on to the preferences step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SignUpTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    companion object {
        /** Fills the sign-up form (first, last name, e-mail twice, password twice) and taps next. */
        fun signUp(activity: AuthActivity, email: String, confirmEmail: String = email) {
            // Waiting for the fragment first makes sure its view exists before the fields are
            // read.
            val screen = AuthScreens.waitForScreen<SignUpFragment>(activity)
            // The values below are assigned by position, so they rely on fields() returning the
            // inputs in form order.
            val f = AuthScreens.fields(screen.requireView())
            // Index 0 and 1 get the names, 2 and 3 the e-mail and its confirmation, and 4 and 5
            // the same password twice, so only the e-mails can differ.
            listOf("Ada", "Lee", email, confirmEmail, "Secret#123", "Secret#123").forEachIndexed { i, v -> f[i].setText(v) }
            AuthScreens.waitFor { true }
            DataBindingUtil.bind<FragmentSignUpBinding>(screen.requireView())!!.nextButton.performClick()
        }
    }

    @Test
    fun validFormOpensPreferences() {
        val activity = AuthScreens.openAuth(Launcher.home(), register = true)
        signUp(activity, "cy@example.com")
        AuthScreens.waitForScreen<PreferencesFragment>(activity)
    }

    @Test
    fun mismatchedConfirmationStaysOnForm() {
        val activity = AuthScreens.openAuth(Launcher.home(), register = true)
        // The two addresses differ only in their domain ending, so the e-mail mismatch is the only
        // invalid field.
        signUp(activity, "cy@example.com", "cy@example.org")
        AuthScreens.waitFor { true }
        // The pause and the waits around it leave time for a navigation that should not happen
        // before the screen is checked.
        Thread.sleep(200)
        AuthScreens.waitFor { true }
        assertTrue(AuthScreens.current(activity) is SignUpFragment)
    }
}

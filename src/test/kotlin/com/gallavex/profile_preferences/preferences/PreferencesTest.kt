package com.gallavex.profile_preferences.preferences

import androidx.databinding.DataBindingUtil
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.ProfileFormBinding
import com.gallavex.profile_preferences.signup.SignUpTest
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountFragment
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import org.koin.core.context.stopKoin
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Preferences after sign-up create the account, which mails the activation code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PreferencesTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    /**
     * Returns the auth activity so that callers can check which screen is showing after the
     * submit.
     */
    private fun preferences(acceptTerms: Boolean): com.gallavex.subway.AuthActivity {
        val activity = AuthScreens.openAuth(Launcher.home(), register = true)
        SignUpTest.signUp(activity, "cy@example.com")
        val screen = AuthScreens.waitForScreen<PreferencesFragment>(activity)
        val b = DataBindingUtil.bind<ProfileFormBinding>(screen.requireView())!!
        // Checked before any tap, so a wrong screen or wrong strings fail here rather than in a
        // later assertion.
        assertEquals("Politique de confidentialité", b.labelText.text.toString())
        // performClick toggles the box, so it is tapped only when the terms should end up
        // accepted.
        if (acceptTerms) b.termsCheckBox.performClick()
        AuthScreens.waitFor { true }
        b.submitButton.performClick()
        return activity
    }

    @Test
    fun createRegistersAndOpensActivation() {
        val activity = preferences(acceptTerms = true)
        AuthScreens.waitForScreen<VerifyAccountFragment>(activity)
        // A non-null code means the submit registered the account and mailed its activation code.
        assertNotNull(StubBackend.lastCode("cy@example.com"))
    }

    @Test
    fun termsNotAcceptedRegistersNothing() {
        val activity = preferences(acceptTerms = false)
        // The pause leaves time for any registration request before the checks run.
        Thread.sleep(300)
        AuthScreens.waitFor { true }
        assertTrue(AuthScreens.current(activity) is PreferencesFragment)
        // No code for the address means no account was registered.
        assertNull(StubBackend.lastCode("cy@example.com"))
    }
}

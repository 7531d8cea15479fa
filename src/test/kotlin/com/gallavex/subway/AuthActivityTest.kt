/*
 * Opens the auth host from the home screen, waits for its login screen, and taps the link that
 * should lead to the forgot-password screen.
 */
package com.gallavex.subway

import androidx.databinding.DataBindingUtil
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.profile_preferences.forgot_password.SendToEmailFragment
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.testing.Launcher
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The More tab's sign-in prompt opens the auth host on the login screen, which routes to forgot password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AuthActivityTest {
    @Before fun setUp() = Launcher.prepare()
    /**
     * Clears the global Koin context so the next test's application can start its own.
     */
    @After fun tearDown() { stopKoin() }

    @Test
    fun promptOpensLoginWhichRoutesToForgotPassword() {
        // The auth host opens from the home screen's sign-in prompt, and the login fragment is
        // awaited inside it.
        val auth = AuthScreens.openAuth(Launcher.home())
        val login = AuthScreens.waitForScreen<LoginFragment>(auth)
        DataBindingUtil.bind<FragmentLoginBinding>(login.requireView())!!.registerButton.performClick() // the forgot-password link
        // Passes only once the forgot-password fragment becomes the screen shown in the same host.
        AuthScreens.waitForScreen<SendToEmailFragment>(auth)
    }
}

package com.gallavex.subway

import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.profile_preferences.errorkeys.RegistrationFragment
import com.gallavex.profile_preferences.forgot_password.SendToEmailFragment
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.profile_preferences.signup.SignUpFragment
import androidx.databinding.DataBindingUtil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A1: the auth host opens the screen the caller asks for and routes between them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthActivityTest {
    @After fun tearDown() { AuthScreens.stopApp() }

    @Test
    fun loginRoutesToForgotPasswordAndSignUp() {
        AuthScreens.startApp()
        val activity = AuthScreens.openAuth(isLogin = true).get()
        val login = AuthScreens.waitForScreen<LoginFragment>(activity)
        DataBindingUtil.bind<FragmentLoginBinding>(login.requireView())!!.registerButton.performClick() // the forgot-password link
        AuthScreens.waitForScreen<SendToEmailFragment>(activity)

        val signUp = AuthScreens.openAuth(isLogin = false).get()
        AuthScreens.waitForScreen<SignUpFragment>(signUp)
    }

    @Test
    fun startScreenFollowsRegistrationFlagAndResetOnlyExtra() {
        AuthScreens.startApp(is2022Registration = true)
        AuthScreens.waitForScreen<RegistrationFragment>(AuthScreens.openAuth(isLogin = false).get())
        AuthScreens.waitForScreen<SendToEmailFragment>(AuthScreens.openAuth(isLogin = true, forPasswordResetOnly = true).get())
    }
}

package com.gallavex.profile_preferences.congratulations

import android.widget.Button
import androidx.databinding.DataBindingUtil
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.ViewIds
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.profile_preferences.databinding.FragmentVerifyAccountBinding
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountFragment
import com.gallavex.subway.HomeActivity
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A6 (activation) and A7: a new member activates with the mailed code, sees Congratulations, continues home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CongratsTest {
    @Before fun setUp() { AuthScreens.startApp() }
    @After fun tearDown() { AuthScreens.stopApp() }

    @Test
    fun activationShowsCongratsThenHome() {
        AuthScreens.member("bo@example.com", activate = false)
        val activity = AuthScreens.openAuth(isLogin = true).get()
        val login = DataBindingUtil.bind<FragmentLoginBinding>(AuthScreens.waitForScreen<LoginFragment>(activity).requireView())!!
        login.emailInput.setText("bo@example.com")
        login.passwordInput.setText("Secret#123")
        login.loginButton.performClick()
        val verify = DataBindingUtil.bind<FragmentVerifyAccountBinding>(
            AuthScreens.waitForScreen<VerifyAccountFragment>(activity).requireView())!!
        verify.codeInput.setText(StubBackend.lastCode("bo@example.com"))
        verify.submitButton.performClick()
        val congrats = AuthScreens.waitForScreen<CongratsFragment>(activity)
        congrats.requireView().findViewById<Button>(ViewIds.CONTINUE_BUTTON).performClick()
        AuthScreens.waitFor("home") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

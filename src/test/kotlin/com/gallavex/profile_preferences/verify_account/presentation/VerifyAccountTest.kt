package com.gallavex.profile_preferences.verify_account.presentation

import androidx.databinding.DataBindingUtil
import app.repository.AppPreferences
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.profile_preferences.databinding.FragmentVerifyAccountBinding
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.HomeActivity
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A6: verify the account with the mailed code; resend the code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VerifyAccountTest {
    @Before fun setUp() { AuthScreens.startApp() }
    @After fun tearDown() { AuthScreens.stopApp() }

    private fun verifyScreen(): Pair<AuthActivity, FragmentVerifyAccountBinding> {
        AuthScreens.member("ada@example.com")
        val activity = AuthScreens.openAuth(isLogin = true).get()
        val login = DataBindingUtil.bind<FragmentLoginBinding>(AuthScreens.waitForScreen<LoginFragment>(activity).requireView())!!
        login.emailInput.setText("ada@example.com")
        login.passwordInput.setText("Secret#123")
        login.loginButton.performClick()
        val verify = AuthScreens.waitForScreen<VerifyAccountFragment>(activity)
        (activity as com.gallavex.common.base.BaseActivity).dialogShower.dismiss()
        return activity to DataBindingUtil.bind(verify.requireView())!!
    }

    @Test
    fun mailedCodeSignsInAndOpensHome() {
        val (activity, b) = verifyScreen()
        b.codeInput.setText(StubBackend.lastCode("ada@example.com"))
        b.submitButton.performClick()
        AuthScreens.waitFor("home") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNotNull(GlobalContext.get().get<AppPreferences>().getPaymentMethod()?.token)
    }

    @Test
    fun wrongCodeShowsErrorAndStoresNoToken() {
        val (activity, b) = verifyScreen()
        b.codeInput.setText("000000".takeIf { it != StubBackend.lastCode("ada@example.com") } ?: "000001")
        b.submitButton.performClick()
        AuthScreens.waitFor("an error dialog") { AuthScreens.dialogTitle(activity) != null }
        assertEquals("Error", AuthScreens.dialogTitle(activity))
        assertNull(GlobalContext.get().get<AppPreferences>().getPaymentMethod()?.token)
    }

    @Test
    fun resendWithinCooldownSendsNoCode() {
        val (activity, b) = verifyScreen()
        val code = StubBackend.lastCode("ada@example.com")
        b.resendButton.performClick()
        AuthScreens.waitFor("the cool-down dialog") { AuthScreens.dialogTitle(activity) != null }
        assertEquals(code, StubBackend.lastCode("ada@example.com"))
    }
}

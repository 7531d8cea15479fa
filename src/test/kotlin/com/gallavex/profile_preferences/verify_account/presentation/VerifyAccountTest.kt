/*
 * Tests the verification step that follows a password login, along with resending the code. The
 * verifyScreen helper logs in through the login fragment, waits for the verify fragment and clears
 * any dialog. It returns the activity together with the verify screen's binding. The result of
 * signing in is read as the token of the stored payment method: it is present after a full login
 * and absent after a wrong code.
 */
package com.gallavex.profile_preferences.verify_account.presentation

import androidx.databinding.DataBindingUtil
import app.repository.AppPreferences
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.profile_preferences.databinding.FragmentVerifyAccountBinding
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.subway.App
import com.gallavex.subway.AuthActivity
import com.gallavex.testing.Launcher
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Verify the account with the mailed code (the log-in's second step); resend the code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class VerifyAccountTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset(); AuthScreens.member("ada@example.com") }
    @After fun tearDown() { stopKoin() }

    /**
     * Reads the token from the AppPreferences in Koin's container; it is null when no payment
     * method is stored.
     */
    private fun token() = GlobalContext.get().get<AppPreferences>().getPaymentMethod()?.token

    private fun verifyScreen(): Pair<AuthActivity, FragmentVerifyAccountBinding> {
        val activity = AuthScreens.openAuth(Launcher.home())
        val login = DataBindingUtil.bind<FragmentLoginBinding>(AuthScreens.waitForScreen<LoginFragment>(activity).requireView())!!
        login.emailInput.setText("ada@example.com")
        login.passwordInput.setText("Secret#123")
        login.loginButton.performClick()
        val verify = AuthScreens.waitForScreen<VerifyAccountFragment>(activity)
        (activity as com.gallavex.common.base.BaseActivity).dialogShower.dismiss()
        // The binding type is taken from the function's return type.
        return activity to DataBindingUtil.bind(verify.requireView())!!
    }

    @Test
    fun mailedCodeSignsInAndOpensHome() {
        // loginFromMore runs the whole flow, code included, so a stored token afterwards shows
        // that the mailed code signed the member in.
        Launcher.loginFromMore(Launcher.home(), "ada@example.com", "Secret#123")
        assertNotNull(token())
    }

    @Test
    fun wrongCodeShowsErrorAndStoresNoToken() {
        val (activity, b) = verifyScreen()
        // Enters "000000" unless that is the mailed code, in which case it enters "000001", so the
        // entered code never matches the mailed one.
        b.codeInput.setText("000000".takeIf { it != StubBackend.lastCode("ada@example.com") } ?: "000001")
        b.submitButton.performClick()
        AuthScreens.waitFor("an error dialog") { AuthScreens.dialogTitle(activity) != null }
        // The CMS's text for the server's outcome code FWB:VERIFICATION:1.
        assertEquals("This verification code is wrong or has expired.", AuthScreens.dialogTitle(activity))
        // A rejected code leaves no token stored.
        assertNull(token())
    }

    @Test
    fun resendWithinCooldownSendsNoCode() {
        val (activity, b) = verifyScreen()
        // The code is read right after login and resend is tapped at once, so the tap falls within
        // the cool-down.
        val code = StubBackend.lastCode("ada@example.com")
        b.resendButton.performClick()
        AuthScreens.waitFor("the cool-down dialog") { AuthScreens.dialogTitle(activity) != null }
        // An unchanged last code means the resend mailed nothing new.
        assertEquals(code, StubBackend.lastCode("ada@example.com"))
    }
}

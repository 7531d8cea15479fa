package com.gallavex.profile_preferences.login.presentation

import androidx.databinding.DataBindingUtil
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountFragment
import com.gallavex.subway.AuthActivity
import com.gallavex.testing.StubBackend
import com.gallavex.core.prefs.KeyValueStore
import org.junit.After
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A2: log in with e-mail and password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoginTest {
    @Before fun setUp() { AuthScreens.startApp() }
    @After fun tearDown() { AuthScreens.stopApp() }

    private fun attempts() = GlobalContext.get().get<KeyValueStore>().getInt("LOGIN_ATTEMPTS", 0)

    private fun logIn(email: String, password: String): AuthActivity {
        val activity = AuthScreens.openAuth(isLogin = true).get()
        val login = AuthScreens.waitForScreen<LoginFragment>(activity)
        val b = DataBindingUtil.bind<FragmentLoginBinding>(login.requireView())!!
        b.emailInput.setText(email)
        b.passwordInput.setText(password)
        b.loginButton.performClick()
        return activity
    }

    @Test
    fun signInMailsCodeAndOpensVerification() {
        AuthScreens.member("ada@example.com")
        val activationCode = StubBackend.lastCode("ada@example.com")
        val activity = logIn(" Ada@Example.com ", "Secret#123")
        AuthScreens.waitForScreen<VerifyAccountFragment>(activity)
        assertNotEquals(activationCode, StubBackend.lastCode("ada@example.com"))
    }

    @Test
    fun wrongPasswordShowsErrorAndStays() {
        AuthScreens.member("ada@example.com")
        val activity = logIn("ada@example.com", "wrong-one")
        AuthScreens.waitFor("an error dialog") { AuthScreens.dialogTitle(activity) != null }
        assertEquals("Error", AuthScreens.dialogTitle(activity))
        assertTrue(AuthScreens.current(activity) is LoginFragment)
        // The lock-out counts the failed attempt.
        assertEquals(1, attempts())
    }

    @Test
    fun malformedEmailIsNotSent() {
        AuthScreens.member("ada@example.com")
        val code = StubBackend.lastCode("ada@example.com")
        val activity = logIn("ada.example.com", "Secret#123")
        AuthScreens.waitFor { true }
        Thread.sleep(300)
        AuthScreens.waitFor { true }
        assertTrue(AuthScreens.current(activity) is LoginFragment)
        assertEquals(code, StubBackend.lastCode("ada@example.com"))
    }
}

/*
 * Drives the e-mail login screen in a Robolectric app against a stub backend and checks what each
 * sign-in attempt leads to. Each test calls logIn, which opens the auth activity from the home
 * screen, binds the login fragment's view, can cut the network, fills both fields and taps the
 * button. Outcomes are read from four places: the stub backend's last code for the member address,
 * the screen now showing, the error dialog's title and the stored attempt counter.
 */
package com.gallavex.profile_preferences.login.presentation

import android.net.ConnectivityManager
import androidx.databinding.DataBindingUtil
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountFragment
import com.gallavex.subway.App
import com.gallavex.subway.AuthActivity
import com.gallavex.testing.Launcher
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Log in with e-mail and password, from the More tab's sign-in prompt. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LoginTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset(); AuthScreens.member("ada@example.com") }
    /**
     * The App starts Koin's global context, and Koin refuses to start twice, so it is stopped
     * before the next test's application starts.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * Resolves the KeyValueStore from Koin's global container; an absent key reads as 0, so a
     * fresh run starts at zero attempts.
     */
    private fun attempts() = GlobalContext.get().get<KeyValueStore>().getInt("LOGIN_ATTEMPTS", 0)

    private fun logIn(email: String, password: String, offline: Boolean = false): AuthActivity {
        val activity = AuthScreens.openAuth(Launcher.home())
        // The bind call only succeeds once the login fragment's view exists, which is why it waits
        // for that screen first; the !! fails the test if the view is not a login layout.
        val b = DataBindingUtil.bind<FragmentLoginBinding>(AuthScreens.waitForScreen<LoginFragment>(activity).requireView())!!
        // The network is cut after the screen is up and before the click, so only the submit sees
        // no connection.
        if (offline) shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        b.emailInput.setText(email)
        b.passwordInput.setText(password)
        b.loginButton.performClick()
        return activity
    }

    @Test
    fun signInMailsCodeAndOpensVerification() {
        // The code is taken before signing in, so the assertNotEquals below shows that signing in
        // issued a new one.
        val activationCode = StubBackend.lastCode("ada@example.com")
        AuthScreens.waitForScreen<VerifyAccountFragment>(logIn(" Ada@Example.com ", "Secret#123"))
        assertNotEquals(activationCode, StubBackend.lastCode("ada@example.com"))
    }

    @Test
    fun wrongPasswordShowsErrorAndCountsTheAttempt() {
        val activity = logIn("ada@example.com", "wrong-one")
        AuthScreens.waitFor("an error dialog") { AuthScreens.dialogTitle(activity) != null }
        // The CMS's text for wrong credentials (the French translations' responses section).
        assertEquals("L'adresse e-mail ou le mot de passe est incorrect.", AuthScreens.dialogTitle(activity))
        assertTrue(AuthScreens.current(activity) is LoginFragment)
        // The counter starts at 0 and the single wrong attempt raises it to 1.
        assertEquals(1, attempts())
    }

    @Test
    fun malformedEmailIsNotSent() {
        val code = StubBackend.lastCode("ada@example.com")
        val activity = logIn("ada.example.com", "Secret#123")
        // The pause leaves time for any request the click might start, so the unchanged code below
        // means none was sent.
        Thread.sleep(300)
        AuthScreens.waitFor { true }
        assertTrue(AuthScreens.current(activity) is LoginFragment)
        // An unchanged last code shows that the malformed address never reached the backend.
        assertEquals(code, StubBackend.lastCode("ada@example.com"))
    }

    @Test
    fun offlineSignInSendsNothing() {
        val code = StubBackend.lastCode("ada@example.com")
        // Offline here means no active network info on the shadowed ConnectivityManager.
        val activity = logIn("ada@example.com", "Secret#123", offline = true)
        Thread.sleep(300)
        AuthScreens.waitFor { true }
        assertTrue(AuthScreens.current(activity) is LoginFragment)
        assertEquals(code, StubBackend.lastCode("ada@example.com"))
    }
}

/*
 * The forgot-password flow is reached from the login screen through the binding's registerButton.
 * The send helper opens it, types the address into the first text field and taps the action
 * button. It then waits for the host's dialog and returns that dialog's title. Tests compare the
 * title with the CMS text for an unknown address.
 */
package com.gallavex.profile_preferences.forgot_password

import androidx.databinding.DataBindingUtil
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.profile_preferences.databinding.FragmentSendToEmailBinding
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The login screen's forgot-password link sends the reset e-mail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SendToEmailTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    private fun send(email: String): String? {
        val activity = AuthScreens.openAuth(Launcher.home())
        DataBindingUtil.bind<FragmentLoginBinding>(AuthScreens.waitForScreen<LoginFragment>(activity).requireView())!!
            .registerButton.performClick()
        // The tap on registerButton above must lead to SendToEmailFragment, or this wait times
        // out.
        val screen = AuthScreens.waitForScreen<SendToEmailFragment>(activity)
        AuthScreens.fields(screen.requireView()).first().setText(email)
        DataBindingUtil.bind<FragmentSendToEmailBinding>(screen.requireView())!!.actionButton.performClick()
        // Both outcomes end in a dialog, so the wait is for any dialog, and the title then tells
        // them apart.
        AuthScreens.waitFor("a dialog") { AuthScreens.dialogTitle(activity) != null }
        return AuthScreens.dialogTitle(activity)
    }

    @Test
    fun knownAddressGetsResetMail() {
        AuthScreens.member("ada@example.com")
        assertNotEquals(UNKNOWN, send("Ada@example.com"))
    }

    @Test
    fun unknownAddressShowsError() {
        // No member was created, so the server's outcome for this address is the unknown-address
        // text.
        assertEquals(UNKNOWN, send("nobody@example.com"))
    }

    /** The CMS's text for the server's outcome code FWB:PASSWORD:1. */
    private val UNKNOWN = "We don't know this e-mail address."
}

package com.gallavex.profile_preferences.forgot_password

import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentSendToEmailBinding
import androidx.databinding.DataBindingUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A8: forgot password sends the reset e-mail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SendToEmailTest {
    @Before fun setUp() { AuthScreens.startApp() }
    @After fun tearDown() { AuthScreens.stopApp() }

    private fun send(email: String): String? {
        val activity = AuthScreens.openAuth(isLogin = true, forPasswordResetOnly = true).get()
        val screen = AuthScreens.waitForScreen<SendToEmailFragment>(activity)
        AuthScreens.fields(screen.requireView()).first().setText(email)
        DataBindingUtil.bind<FragmentSendToEmailBinding>(screen.requireView())!!.actionButton.performClick()
        AuthScreens.waitFor("a dialog") { AuthScreens.dialogTitle(activity) != null }
        return AuthScreens.dialogTitle(activity)
    }

    @Test
    fun knownAddressGetsResetMail() {
        AuthScreens.member("ada@example.com")
        assertNotEquals("Error", send("Ada@example.com"))
    }

    @Test
    fun unknownAddressShowsError() {
        assertEquals("Error", send("nobody@example.com"))
    }
}

/*
 * Editing the first name through the More menu's details row must reach the server without
 * touching the consents. The member is registered with the first name Ada and channelEmail 1, then
 * logs in from More and opens the profile. There the test changes the name to Fay and saves. The
 * test then polls the stub server's stored member until the new name appears, and checks that the
 * e-mail consent is still 1.
 */
package com.gallavex.profile_preferences.contact

import android.widget.EditText
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentUserProfileBinding
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** From the More menu's details row the member edits the name; the consents stay as they were. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ProfileTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun savedNameReachesServerAndKeepsConsents() {
        AuthScreens.member("fay@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "fay@example.com", "Secret#123")
        AuthScreens.moreRow(home, "Vos informations")
        AuthScreens.waitFor("the profile tab") { AuthScreens.shown<UserProfileFragment>(home) != null }
        val b = FragmentUserProfileBinding.bind(AuthScreens.shown<UserProfileFragment>(home)!!.requireView())
        // Waits for the stored name to be shown before typing, so the edit is made over the loaded
        // profile.
        AuthScreens.waitFor("the stored name") { b.firstName.getText() == "Ada" }
        // firstName is a compound view; the text goes into the first EditText inside it.
        AuthScreens.all<EditText>(b.firstName).first().setText("Fay")
        b.updateButton.performClick()
        // Each poll fetches the member afresh with the stored access token, so this passes only
        // once the save has reached the server.
        AuthScreens.waitFor("the update") { AuthScreens.storedMember()["firstName"].asString == "Fay" }
        // channelEmail was 1 at registration and must still be 1 after the name update.
        assertEquals(1, AuthScreens.storedMember().getAsJsonObject("gdpr")["channelEmail"].asInt)
    }
}

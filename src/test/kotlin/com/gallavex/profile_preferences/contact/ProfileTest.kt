package com.gallavex.profile_preferences.contact

import android.widget.EditText
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.databinding.FragmentUserProfileBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A9: the member edits the name on the profile; the consents stay as they were. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProfileTest {
    @Before fun setUp() { AuthScreens.startApp() }
    @After fun tearDown() { AuthScreens.stopApp() }

    @Test
    fun savedNameReachesServerAndKeepsConsents() {
        AuthScreens.signedIn("fay@example.com")
        val activity = AuthScreens.openHome("Details")
        AuthScreens.waitFor("the profile tab") { AuthScreens.shown<UserProfileFragment>(activity) != null }
        val b = FragmentUserProfileBinding.bind(AuthScreens.shown<UserProfileFragment>(activity)!!.requireView())
        AuthScreens.waitFor("the stored name") { b.firstName.getText() == "Ada" }
        AuthScreens.all<EditText>(b.firstName).first().setText("Fay")
        b.updateButton.performClick()
        AuthScreens.waitFor("the update") { AuthScreens.storedMember()["firstName"].asString == "Fay" }
        assertEquals(1, AuthScreens.storedMember().getAsJsonObject("gdpr")["channelEmail"].asInt)
    }
}

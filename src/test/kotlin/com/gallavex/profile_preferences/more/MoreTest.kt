package com.gallavex.profile_preferences.more

import android.widget.TextView
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The More tab asks a signed-out user to sign in (Launcher.loginFromMore); signed in, it greets the member by name. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MoreTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun signedOutShowsAuthPromptThenSignedInIsGreeted() {
        AuthScreens.member("ed@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "ed@example.com", "Secret#123")
        Launcher.tab(home, "More")
        // The lambda looks the view up again on each call, so it returns null until the More
        // fragment is shown and the greeting text is present.
        val greeting = { AuthScreens.shown<MoreFragment>(home)?.view?.let { v -> AuthScreens.all<TextView>(v).firstOrNull { it.text.contains("Ada") } } }
        waitFor { greeting() != null }
        assertEquals("Bonjour Ada", greeting()!!.text.toString())
    }
}

package com.gallavex.profile_preferences.messages.presentation

import androidx.recyclerview.widget.RecyclerView
import app.loyalty.InboxMessage
import app.repository.AppPreferences
import com.gallavex.local.dao.MenuItemDao
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import com.gallavex.testing.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A10: from the More menu, my messages are listed and, once shown, marked read (not deleted). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MessagesTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun shownMessagesAreListedAndMarkedRead() {
        AuthScreens.member("gus@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "gus@example.com", "Secret#123")
        // Two push messages, stored as the app's push worker (SaveWorker) stores them.
        val prefs = GlobalContext.get().get<AppPreferences>()
        runBlocking {
            prefs.saveAddress(InboxMessage(1, "Welcome", "Hello there"))
            prefs.saveAddress(InboxMessage(2, "Offer", "Two for one"))
        }
        AuthScreens.moreRow(home, "Mes messages")
        AuthScreens.waitFor("the messages") { AuthScreens.shown<MessagesFragment>(home) != null }
        val list = AuthScreens.all<RecyclerView>(AuthScreens.shown<MessagesFragment>(home)!!.requireView()).first()
        AuthScreens.waitFor("two rows") { list.adapter?.itemCount == 2 }
        val dao = GlobalContext.get().get<MenuItemDao>()
        AuthScreens.waitFor("both read") { runBlocking { dao.getAll() }.all { it.active == true } }
        assertEquals(2, runBlocking { dao.getAll() }.size)
    }
}

package com.gallavex.profile_preferences.messages.presentation

import androidx.recyclerview.widget.RecyclerView
import app.loyalty.InboxMessage
import app.repository.AppPreferences
import com.gallavex.local.dao.MenuItemDao
import com.gallavex.profile_preferences.AuthScreens
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A10: my messages are listed and, once shown, marked read (not deleted). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MessagesTest {
    @Before fun setUp() { AuthScreens.startApp() }
    @After fun tearDown() { AuthScreens.stopApp() }

    @Test
    fun shownMessagesAreListedAndMarkedRead() {
        AuthScreens.signedIn("gus@example.com")
        val prefs = GlobalContext.get().get<AppPreferences>()
        runBlocking {
            prefs.saveAddress(InboxMessage(1, "Welcome", "Hello there"))
            prefs.saveAddress(InboxMessage(2, "Offer", "Two for one"))
        }
        val activity = AuthScreens.openHome("Messages")
        val screen = AuthScreens.waitForScreen<MessagesFragment>(activity)
        val list = AuthScreens.all<RecyclerView>(screen.requireView()).first()
        AuthScreens.waitFor("two rows") { list.adapter?.itemCount == 2 }
        val dao = GlobalContext.get().get<MenuItemDao>()
        AuthScreens.waitFor("both read") { runBlocking { dao.getAll() }.all { it.active == true } }
        assertEquals(2, runBlocking { dao.getAll() }.size)
    }
}

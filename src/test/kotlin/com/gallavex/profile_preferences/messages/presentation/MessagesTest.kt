/*
 * Sends two push messages through the app's push receiver before sign-in, then follows them into
 * the More tab and the messages screen. The local MenuItemDao is the shared state. The test first
 * waits until the DAO holds both messages, then signs in and waits for a More row showing both
 * "Mes messages" and the count 2. It then opens that row and waits for a two-row list. Last, it
 * checks that both stored items are flagged active and are still stored.
 */
package com.gallavex.profile_preferences.messages.presentation

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.local.dao.MenuItemDao
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.more.MoreFragment
import com.gallavex.subway.App
import com.gallavex.subway.KumulosPushReceiver
import com.gallavex.testing.Launcher
import com.gallavex.testing.StubBackend
import com.kumulos.android.PushBroadcastReceiver
import com.kumulos.android.PushMessage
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

/** Push messages reach my messages: the More menu counts them, lists them and, once shown, marks them read (not deleted). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class MessagesTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun shownMessagesAreListedAndMarkedRead() {
        AuthScreens.member("gus@example.com")
        val first = Launcher.home()
        // Two push messages, handed to the app's push receiver as the push SDK hands them.
        listOf(PushMessage(1, "Welcome", "Hello there", null, 1), PushMessage(2, "Offer", "Two for one", null, 2)).forEach {
            // The explicit class makes the broadcast reach KumulosPushReceiver alone, with the
            // message stored under PushMessage.EXTRAS_KEY as the SDK would send it.
            first.application.sendBroadcast(Intent(PushBroadcastReceiver.ACTION_PUSH_RECEIVED).setClass(first, KumulosPushReceiver::class.java).putExtra(PushMessage.EXTRAS_KEY, it))
        }
        val dao = GlobalContext.get().get<MenuItemDao>()
        // Saving happens after the broadcast returns, so the test polls the suspending count
        // through runBlocking until it reaches 2.
        AuthScreens.waitFor("both saved") { runBlocking { dao.count() } == 2 }
        val home = Launcher.loginFromMore(first, "gus@example.com", "Secret#123")
        // The messages row counts the unread ones.
        Launcher.tab(home, "More")
        AuthScreens.waitFor("the unread count") {
            // Returns false until the More fragment and its view exist; laying the view out first
            // lets the recycler create its row children.
            val rows = AuthScreens.shown<MoreFragment>(home)?.view?.let { Launcher.layOut(it); Launcher.recycler(it) } ?: return@waitFor false
            (0 until rows.childCount).any { i -> AuthScreens.all<TextView>(rows.getChildAt(i)).map { it.text.toString() }.containsAll(listOf("Mes messages", "2")) }
        }
        AuthScreens.moreRow(home, "Mes messages")
        AuthScreens.waitFor("the messages") { AuthScreens.shown<MessagesFragment>(home) != null }
        val list = AuthScreens.all<RecyclerView>(AuthScreens.shown<MessagesFragment>(home)!!.requireView()).first()
        AuthScreens.waitFor("two rows") { list.adapter?.itemCount == 2 }
        // active == true is the read state checked here; the explicit comparison also treats a
        // null flag as unread.
        AuthScreens.waitFor("both read") { runBlocking { dao.getAll() }.all { it.active == true } }
        // A size of 2 shows that reading the messages kept them stored rather than deleting them.
        assertEquals(2, runBlocking { dao.getAll() }.size)
    }
}

/*
 * Launches the home shell, checks the exit overlay's default title, then taps each bottom tab in
 * turn and waits for its fragment's tag. Back presses then show the overlay: its second button
 * hides it and keeps the activity, and its first button finishes it.
 */
package com.gallavex.subway

import android.view.View
import android.widget.TextView
import com.gallavex.home.HomeViewIds
import com.gallavex.loyalty.RewardsPromptFragment
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home shell, its bottom navigation and the exit confirmation (the unread badge: StartJobsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HomeShellTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Maps index 0 to 4 onto the five bottom menu views in order; any other index throws.
     */
    private fun HomeActivity.tab(index: Int): View = findViewById(
        intArrayOf(R.id.home_menu_first, R.id.home_menu_second, R.id.home_menu_third, R.id.home_menu_fourth, R.id.home_menu_fifth)[index])

    private fun HomeActivity.shownFragment() = supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER)

    private fun HomeActivity.shownTag() = shownFragment()?.tag

    @Test
    fun tabsOpenTheirScreensAndBackAsksBeforeLeaving() {
        val home = Launcher.home()
        waitFor { home.shownTag() == "HOME" }
        // Before any tab has handed over its texts, the overlay asks in the shell's own.
        home.onBackPressed()
        // The shell's own French title, shown before any tab has supplied its texts.
        assertEquals("Voulez-vous quitter l'application ?", home.findViewById<TextView>(R.id.sure_title).text.toString())
        home.findViewById<View>(HomeViewIds.SECOND_BUTTON).performClick()
        // Tab (i + 1) % 5 pairs i = 0 with tab 1 ("STORE_FINDER") up to i = 4 with tab 0 ("HOME"),
        // so the loop ends back on home.
        listOf("STORE_FINDER", "PROMOTIONS", "REWARDS", "MORE", "HOME").forEachIndexed { i, tag ->
            home.tab((i + 1) % 5).performClick()
            // Signed out, the rewards screen hands over to its sign-in prompt.
            waitFor { home.shownTag() == tag || (tag == "REWARDS" && home.shownFragment() is RewardsPromptFragment) }
        }
        val overlay = home.findViewById<View>(HomeViewIds.CONTENT_LAYOUT)
        home.onBackPressed()
        assertEquals(View.VISIBLE, overlay.visibility)
        // The second button dismisses the overlay without leaving the app.
        home.findViewById<View>(HomeViewIds.SECOND_BUTTON).performClick()
        assertEquals(View.GONE, overlay.visibility)
        assertFalse(home.isFinishing)
        home.onBackPressed()
        home.findViewById<View>(HomeViewIds.FIRST_BUTTON).performClick()
        // The first button confirms leaving, so the activity is finishing.
        assertTrue(home.isFinishing)
    }
}

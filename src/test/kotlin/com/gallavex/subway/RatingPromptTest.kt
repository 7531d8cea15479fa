/*
 * Checks that the home shell asks for a rating only on the fifth visit to the PROMOTIONS tab. The
 * test switches between the HOME and PROMOTIONS tabs and waits each time until the container
 * fragment carries the expected tag. A dialog is counted only when it is showing and carries the
 * rating title. Tapping the positive button after giving five stars must start an activity that
 * views the store page for this package.
 */
package com.gallavex.subway

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.RatingBar
import android.widget.TextView
import com.gallavex.home.HomeViewIds
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The home shell's rating dialog, which the offers tab asks for on every fifth visit (own JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RatingPromptTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Returns the latest dialog only while it is showing with the rating title. An older or
     * different dialog therefore reads as null.
     */
    private fun rating(): AlertDialog? = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && shadowOf(it).title == "Enjoying the app?" }

    /**
     * Index 0 taps home_menu_first and index 1 taps home_menu_third; any other index throws. The
     * helper then waits until the container's fragment has the given tag.
     */
    private fun HomeActivity.open(tab: Int, tag: String) {
        findViewById<android.view.View>(intArrayOf(R.id.home_menu_first, R.id.home_menu_third)[tab]).performClick()
        waitFor { supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER)?.tag == tag }
    }

    @Test
    fun theFifthOffersVisitAsksForARatingWhoseStarsOpenTheStore() {
        val home = Launcher.home()
        // The first tab tap must come after the initial HOME fragment is attached, or the first
        // wait would match too early.
        waitFor { home.supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER)?.tag == "HOME" }
        // Visits one to four must each show no dialog. Going back to HOME between them makes every
        // PROMOTIONS tap a fresh visit.
        repeat(4) {
            home.open(1, "PROMOTIONS")
            assertNull(rating())
            home.open(0, "HOME")
        }
        home.open(1, "PROMOTIONS")
        waitFor { rating() != null }
        val dialog = rating()!!
        assertEquals("Please rate us.", (Launcher.find(dialog.window!!.decorView) { it is TextView && it.text == "Please rate us." } as TextView).text)
        (Launcher.find(dialog.window!!.decorView) { it is RatingBar } as RatingBar).rating = 5f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button starts the activity asynchronously, so the test waits by peeking
        // before it consumes the intent below.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals("market://details?id=" + home.packageName, shadowOf(home).nextStartedActivity.dataString)
    }
}

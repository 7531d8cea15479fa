/*
 * Checks that a signed-out user tapping an offer tile is sent toward login. The offerTile helper
 * opens the offers tab, waits for the promotions fragment in fragment_holder and finds the first
 * clickable image in its grid. Tapping the tile raises the sign-in overlay, and its login button
 * must start AuthActivity.
 */
package com.gallavex.promotions

import android.view.View
import android.widget.ImageView
import com.gallavex.common.base.SubwayContentView
import com.gallavex.promotions.layout.PromotionsFragment
import com.gallavex.subway.App
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.HomeActivity
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The offers tab, reached from the launcher through the bottom navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OffersJobsTest {
    /**
     * Unlike the other tests, setUp does not reset the stub backend; the expression body returns
     * whatever prepare() returns.
     */
    @Before fun setUp() = Launcher.prepare()
    @After fun tearDown() { stopKoin() }

    /** The first offer tile of the offers tab, once the grid shows it. */
    private fun offerTile(home: HomeActivity): View {
        Launcher.tab(home, "Offers")
        // The fragment is looked up in R.id.fragment_holder, which is where the tab's screen is
        // shown.
        waitFor { home.supportFragmentManager.findFragmentById(R.id.fragment_holder) is PromotionsFragment }
        val grid = Launcher.find(home.supportFragmentManager.findFragmentById(R.id.fragment_holder)!!.requireView()) { it is SubwayContentView }!!
        var tile: View? = null
        // The lambda keeps the matching view in tile, so the returned tile is the one that ended
        // the wait.
        waitFor(clock = true) { tile = Launcher.find(grid) { it is ImageView && it.hasOnClickListeners() }; tile != null }
        return tile!!
    }

    @Test
    fun `logged out, the setup's offer tile opens the sign-in overlay, whose login opens the login screen`() {
        val home = Launcher.home()
        offerTile(home).performClick()
        // A signed-out tap only shows the overlay, so the test waits for the dialog shower's
        // dialog to be showing.
        waitFor { home.dialogShower.dialog?.isShowing == true }
        home.dialogShower.dialog!!.findViewById<View>(R.id.loginButton).performClick()
        // Fails unless the login button starts AuthActivity.
        Launcher.follow(home, AuthActivity::class.java)
    }
}

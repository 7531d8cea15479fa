/*
 * Covers the new home feed for a guest and for a member. A guest's logged-out card opens a sign-in
 * sheet that leads to the auth activity. A delivery partner opens an external page, and the offer
 * overlay opens a web view. A member's rewards card opens a QR card showing the member's name. The
 * last test checks that the image loader calls back at once for an empty list.
 */
package com.gallavex.subway

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.connection.mapping.two.NewHomeFragment
import app.webview.ui.WebViewFragment
import com.gallavex.ui.common.ActionImageFullscreenDialog
import com.gallavex.common.com.subway.common.base.ImageLoader
import com.gallavex.home.HomeViewIds
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The new home feed (sign-in sheet, delivery partners, offer overlay); the member's QR card from its rewards card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class NewHomeTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Casts to NewHomeFragment, so it throws if the container holds any other screen.
     */
    private fun feed(home: HomeActivity): View =
        (home.supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER) as NewHomeFragment).requireView()

    @Test
    fun loggedOutFeedOffersLoginAndListsItsSections() {
        val home = Launcher.home()
        // The logged-out card appears only once the feed has loaded.
        waitFor { Launcher.find(feed(home)) { it is views.loggedout.LoggedOutCardSectionView } != null }
        assertNotNull(Launcher.find(feed(home)) { it is app.mobileorder.MobileOrderSectionView })
        // The delivery section is matched by its simple class name rather than by type.
        assertNotNull(Launcher.find(feed(home)) { it.javaClass.simpleName == "ThirdPartyDeliverySection" })
        Launcher.find(feed(home)) { it is views.loggedout.LoggedOutCardSectionView }!!.let { Launcher.find(it) { it.hasOnClickListeners() } }!!.performClick()
        // Waits until the sheet's view exists, since its button is looked up in that view.
        waitFor { home.supportFragmentManager.fragments.any { it is com.gallavex.ui.common.RegisterLoginBottomSheet && it.view != null } }
        val sheet = home.supportFragmentManager.fragments.first { it is com.gallavex.ui.common.RegisterLoginBottomSheet } as DialogFragment
        sheet.requireView().findViewById<View>(com.gallavex.ui.common.CommonViewIds.primaryButton).performClick()
        // The sheet's primary button is expected to start the auth activity.
        Launcher.follow(home, AuthActivity::class.java)
    }

    @Test
    fun memberSeesRewardsCardAndOpensQrCard() {
        // Registers the member at the stub so the login below can succeed.
        com.gallavex.profile_preferences.AuthScreens.member("qr@example.com")
        val home = Launcher.loginFromFeed(Launcher.home(), "qr@example.com", "Secret#123")
        // The feed shows placeholder cards while it loads; the member's card takes the tap once bound.
        val card = { Launcher.find(feed(home)) { it is ui.rewards.RewardsCardView && it.hasOnClickListeners() } }
        waitFor { card() != null }
        card()!!.performClick()
        waitFor { home.supportFragmentManager.fragments.any { it is com.gallavex.common.com.subway.common.base.QrCodeCardDialog } }
        // Takes the first dialog fragment, which the wait above expects to be the QR card.
        val dialog = home.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
        val texts = mutableListOf<String>()
        // The predicate always returns false, so find never stops at a match and is used only to
        // collect every TextView's text.
        Launcher.find(dialog.requireView()) { if (it is TextView) texts += it.text.toString(); false }
        // The setup's member name is expected among the collected texts.
        assertTrue(texts.any { it.contains("Ada") })
    }

    @Test
    fun guestFeedOpensADeliveryPartnerAndTheOfferOverlaysPage() {
        val home = Launcher.home()
        // A delivery partner's row opens the partner's own page outside the app.
        val partner = { Launcher.find(feed(home)) { it.javaClass.simpleName == "ThirdPartyDeliverySection" }?.let { Launcher.find(it) { v -> v.hasOnClickListeners() } } }
        // Layout on each poll lets the feed create the delivery section's rows.
        waitFor { Launcher.layOut(home.window.decorView); partner() != null }
        partner()!!.performClick()
        // Pops the next intent Robolectric recorded as started from the home activity.
        val started = org.robolectric.Shadows.shadowOf(home).nextStartedActivity
        assertEquals("https://shop.example/delivery/partner-1", started.dataString)
        // The offer overlay shows once its image is loaded; its button opens the offer's web page.
        Launcher.waitTimed { home.supportFragmentManager.fragments.any { it is ActionImageFullscreenDialog } }
        val overlay = home.supportFragmentManager.fragments.first { it is ActionImageFullscreenDialog } as DialogFragment
        overlay.requireView().findViewById<View>(com.gallavex.ui.common.CommonViewIds.primaryButton).performClick()
        // The overlay's primary button replaces the home content with a web view fragment.
        waitFor { home.supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER) is WebViewFragment }
    }

    @Test
    fun loadingNoImagesCompletesAtOnce() {
        // The card's images as the feed loads them before starting its order; a card whose module
        // has no carousel images has none to load.
        var loaded = false
        // With an empty list there is nothing to wait for, so the callback runs before loadUrls
        // returns.
        ImageLoader.getInstance().loadUrls(arrayListOf()) { loaded = true }
        assertTrue(loaded)
    }
}

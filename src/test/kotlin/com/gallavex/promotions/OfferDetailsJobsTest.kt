/*
 * Takes a signed-in member from the offers tab's first tile to the offer details screen, then
 * checks campaign opt-in and the terms dialog. details() signs in and calls opened(), which finds
 * the first clickable image in the offers grid and taps it. It then reads the details fragment's
 * private binding and waits until the title is filled. The opt-in test accepts the terms, checks
 * with a direct request that the server holds the enrolment and reopens the offer to see it shown.
 * The terms test expands and collapses one section.
 */
package com.gallavex.promotions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gallavex.testing.Launcher.row
import com.gallavex.common.base.SubwayContentView
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.promotions.banner.FragmentPromotionDetailsBinding
import com.gallavex.promotions.binding.PromotionDetailsFragment
import com.gallavex.promotions.layout.PromotionsFragment
import com.gallavex.promotions.terms.TermsConditionsFragment
import com.gallavex.subway.App
import com.gallavex.subway.HomeActivity
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.top
import com.gallavex.testing.Launcher.waitFor
import com.gallavex.testing.StubBackend
import com.gallavex.ui.common.CommonViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.repository.AppPreferences
import org.koin.core.context.GlobalContext
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Offer details, campaign opt-in and the terms dialog, as a member reaches them from the offers tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OfferDetailsJobsTest {
    /**
     * The same address is registered and used to sign in.
     */
    private val email = "opt@example.com"

    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    /** Signed in from the More tab, the offers tab's first tile: the details screen of a targeted opt-in offer. */
    private fun details(): Pair<HomeActivity, FragmentPromotionDetailsBinding> {
        AuthScreens.member(email)
        return opened(Launcher.loginFromMore(Launcher.home(), email, "Secret#123"))
    }

    /**
     * Takes the home activity, so the same helper serves both the first visit and the return visit
     * after switching tabs.
     */
    private fun opened(home: HomeActivity): Pair<HomeActivity, FragmentPromotionDetailsBinding> {
        Launcher.tab(home, "Offers")
        waitFor { home.top() is PromotionsFragment }
        // The !! fails the test if the offers screen has no SubwayContentView grid.
        val grid = Launcher.find(home.top()!!.requireView()) { it is SubwayContentView }!!
        var tile: View? = null
        // The lambda stores the match in tile, so the view found at the moment the wait ends is
        // the one clicked.
        waitFor(clock = true) { tile = Launcher.find(grid) { it is ImageView && it.hasOnClickListeners() }; tile != null }
        tile!!.performClick()
        waitFor { (home.top() as? PromotionDetailsFragment)?.view != null }
        // The binding is private, so it is read by reflection; getDeclaredField looks only in
        // PromotionDetailsFragment and throws if that field is missing.
        val binding = PromotionDetailsFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(home.top()) as FragmentPromotionDetailsBinding
        // A non-empty title means the offer's content has arrived, not just the screen.
        waitFor { binding.titleText.text.isNotEmpty() }
        return home to binding
    }

    private fun terms(home: HomeActivity): TermsConditionsFragment {
        // Waits until the terms fragment both exists and has a view, so its buttons can be found.
        waitFor { home.supportFragmentManager.fragments.any { it is TermsConditionsFragment && it.view != null } }
        return home.supportFragmentManager.fragments.first { it is TermsConditionsFragment } as TermsConditionsFragment
    }

    @Test
    fun `opting in accepts the terms, enrols at the server and is remembered on return`() {
        val (home, binding) = details()
        assertEquals("Free cookie with any sandwich", binding.titleText.text.toString())
        binding.actionButton.performClick()
        // The primary button is looked up from the dialog's root view, and clicking it accepts the
        // terms.
        terms(home).requireView().rootView.findViewById<View>(CommonViewIds.primaryButton).performClick()
        waitFor { binding.banner.visibility == View.VISIBLE }
        // After enrolling, the banner replaces the action button.
        assertEquals(View.GONE, binding.actionButton.visibility)
        // The server holds the enrolment: asked again, it answers that the member is already enrolled.
        val again = URL("https://rewards.example/tx-sub/campaign/enrol/CAMP_COOKIE_GB").openConnection() as HttpURLConnection
        again.requestMethod = "POST"
        again.setRequestProperty("Authorization", GlobalContext.get().get<AppPreferences>().getPaymentMethod()!!.token)
        // Reading responseCode sends the request; 400 is the answer for an enrolment that already
        // exists.
        assertEquals(400, again.responseCode)
        // For an error status the body is read from errorStream, not from the input stream.
        assertTrue(again.errorStream.bufferedReader().readText().contains("FREQ_CAMPAIGN_CP:CAMP_ENROL:10"))
        // Back on the offer, the enrolment shows without asking.
        Launcher.tab(home, "Home")
        val (_, back) = opened(home)
        waitFor { back.banner.visibility == View.VISIBLE }
        assertEquals(View.GONE, back.actionButton.visibility)
    }

    @Test
    fun `the terms link opens the terms sections, each expanding and collapsing on a tap`() {
        val (home, binding) = details()
        binding.termsText.performClick()
        // The terms list lives in the terms fragment's own view, not in the details screen.
        val list = Launcher.recycler(terms(home).requireView())
        assertEquals(4, list.adapter!!.itemCount)
        // row(1) is the second of the four sections.
        val row = list.row(1)
        assertEquals("Who can take part", row.findViewById<TextView>(R.id.header).text.toString())
        val body = row.findViewById<TextView>(R.id.description)
        assertEquals(View.GONE, body.visibility)
        // Tapping the header expands the section, and tapping its image collapses it again.
        row.findViewById<View>(R.id.header).performClick()
        assertEquals(View.VISIBLE, body.visibility)
        assertEquals("Registered members only.", body.text.toString())
        row.findViewById<View>(R.id.image).performClick()
        assertEquals(View.GONE, body.visibility)
    }
}

/*
 * The invite path runs from the home feed to the share sheet, with setup coming from
 * LoyaltyJobsTest. A member's token and the rewards host open the Home tab, and the test scrolls
 * the feed until the invite section's banner is shown. Tapping the banner opens ShareCodeFragment.
 * Once its view model holds a share code, the invite button starts an activity, and the test
 * checks that the text of the intent it wraps carries the member's promo code as the server
 * reports it.
 */
package com.gallavex.loyalty

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.connection.mapping.two.NewHomeFragment
import app.loyalty.rewards.LoyaltyRewardsView
import com.gallavex.common.com.subway.common.base.QrCodeCardDialog
import com.gallavex.loyalty.databinding.HowCanIEarnBinding
import com.gallavex.loyalty.how_earn_points.HowCanIEarnFragment
import com.gallavex.loyalty.sharecode.presentation.ShareCodeFragment
import com.gallavex.ui.common.InfoBanner
import org.robolectric.Shadows.shadowOf
import views.invitefriend.InviteFriendSectionView
import androidx.fragment.app.Fragment
import com.gallavex.loyalty.claimpoints.ClaimPointsFragment
import com.gallavex.loyalty.databinding.LoyaltyBinding
import com.gallavex.loyalty.databinding.NewRewardsBinding
import com.gallavex.loyalty.databinding.RecyclerPageBinding
import com.gallavex.loyalty.new_rewards.presentation.NewRewardsFragment
import com.gallavex.loyalty.rewarddetails.RewardDetailsFragment
import com.gallavex.loyalty.rewardhistory.ui.RewardsHistoryFragment
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.subway.App
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.HomeActivity
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.row
import com.gallavex.testing.StubBackend
import com.gallavex.ui.common.binding.CoordinatorBinding
import com.google.gson.JsonElement
import com.gallavex.loyalty.databinding.PointsSummaryBinding
import android.content.Intent
import org.junit.Assert.assertTrue
import com.gallavex.loyalty.databinding.InviteFragmentBinding
import com.gallavex.loyalty.databinding.RewardsBinding
import com.gallavex.loyalty.rewards.presentation.RewardsFragment
import com.gallavex.loyalty.sharecode.presentation.ShareCodeViewModel
import com.gallavex.loyalty.whatcanget.WhatCanIGetFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import com.gallavex.loyalty.databinding.ProfileFragmentBinding

/** Share code, from the launcher, in its own test JVM like the other loyalty job tests. */
class ShareCodeJobTest : LoyaltyJobsTest() {
    @Test
    fun l8InviteTileOpensShareCodeAndShares() {
        // The token returned here authorizes the promo-code request made to the server further
        // down.
        val token = member()
        val home = rewards()
        Launcher.tab(home, "Home")
        val list = Launcher.recycler(home.screen<NewHomeFragment>().requireView())
        // The invite banner once the feed shows it (the feed's loading placeholder of the section has none).
        val banner = { (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { list.scrollToPosition(it); (list.row(it) as? InviteFriendSectionView)?.let { s -> Launcher.find(s) { v -> v is InfoBanner && v.isShown } } } }
        Launcher.waitFor { banner() != null }
        banner()!!.performClick()
        val share = home.screen<ShareCodeFragment>()
        // Asks the server for the member's codes with the same token and keeps the code field of
        // the first entry, which is what the share text must contain.
        val code = call("GET", "/promoCode/me", null, token, "loyalty-api.example").asJsonArray[0].asJsonObject["code"].asString
        // The invite button is tapped only after the view model holds a share code, so the shared
        // text can carry it.
        Launcher.waitFor { (share.getViewModel() as ShareCodeViewModel).shareCode.value != null }
        share.binding<InviteFragmentBinding>().inviteButton.performClick()
        // Polls until Robolectric has recorded an activity start from the host.
        Launcher.waitFor { shadowOf(home).peekNextStartedActivity() != null }
        // The started intent carries the actual share intent in EXTRA_INTENT, and that inner
        // intent holds the text.
        val sent = shadowOf(home).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertTrue(sent!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }
}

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

/** The loyalty jobs, from the launcher through the rewards tab, against the stub servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
abstract class LoyaltyJobsTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    protected val email = "ann@example.com"

    protected inline fun <reified T : Fragment> HomeActivity.screen(): T {
        Launcher.waitFor { supportFragmentManager.fragments.lastOrNull { it.isVisible } is T }
        return supportFragmentManager.fragments.last { it.isVisible } as T
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T> Fragment.binding(): T =
        javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(this) as T

    /** The stub loyalty server's answer to [path], as a member with [token] or none. */
    protected fun call(method: String, path: String, body: String?, token: String? = null, host: String = "loyalty.example"): JsonElement {
        val c = URL("https://$host$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", it) }
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText())
    }

    /** A member at the stub server who has claimed [receipts] at the till's server side. */
    protected fun member(vararg receipts: String): String {
        AuthScreens.member(email)
        call("POST", "/tx-auth/auth/logon", """{"username":"$email","password":"Secret#123"}""")
        val token = call("PUT", "/tx-sub/registration/verification/${StubBackend.lastCode(email)}", "{}")
            .asJsonObject.getAsJsonObject("login")["token"].asString
        receipts.forEach { call("POST", "/tx-sub/members/iou", """{"iou":"$it"}""", token) }
        return token
    }

    /** Launcher, rewards tab, the login prompt's login, the rewards page of the member. */
    protected fun rewards(): HomeActivity {
        val home = Launcher.home()
        Launcher.tab(home, "Rewards")
        CoordinatorBinding.bind(home.screen<RewardsPromptFragment>().requireView()).secondaryButton.performClick()
        return Launcher.login(home, email, "Secret#123").also { it.screen<NewRewardsFragment>() }
    }

    /** The launcher with the country whose rewards tab shows the older rewards page (the third row). */
    protected fun olderRewards(): HomeActivity {
        member("1A2B-293A-3849-4758-5667")
        val splash = Launcher.splash()
        Launcher.pickCountry(splash, 3)
        Launcher.acceptConsent(splash)
        Launcher.closeTutorial(splash)
        val guest = Launcher.follow(splash, HomeActivity::class.java)
        Launcher.tab(guest, "Rewards")
        view<View>(guest.screen<RewardsFragment>().binding<RewardsBinding>(), "layoutLogin").performClick()
        return Launcher.login(guest, email, "Secret#123")
    }

    protected fun <T> view(binding: Any, name: String): T =
        @Suppress("UNCHECKED_CAST") (binding.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(binding) as T)

    /** Waits while the screen's count and progress animations run on. */
    protected fun animated(done: () -> Boolean) = Launcher.waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); done() }
}

/** In its own test JVM: job tests sharing one left screens' state behind (image loader, timers). */
class LoggedOutRewardsTabPromptsLoginTest : LoyaltyJobsTest() {
    @Test
    fun l1LoggedOutRewardsTabPromptsLogin() {
        val home = Launcher.home()
        Launcher.tab(home, "Rewards")
        CoordinatorBinding.bind(home.screen<RewardsPromptFragment>().requireView()).secondaryButton.performClick()
        val auth = Launcher.follow(home, AuthActivity::class.java)
        Launcher.waitFor { auth.supportFragmentManager.fragments.any { it is LoginFragment } }
    }
}

/** In its own test JVM: job tests sharing one left screens' state behind (image loader, timers). */
class RewardsPageShowsPointsAndRedeemableRewardTest : LoyaltyJobsTest() {
    @Test
    fun l4RewardsPageShowsPointsAndRedeemableReward() {
        member("1A2B-293A-3849-4758-5667")
        val home = rewards()
        val b = home.screen<NewRewardsFragment>().binding<NewRewardsBinding>()
        Launcher.waitFor { b.pointsCounter.text.toString() == "84" }
        val redeem = { DataBindingUtil.bind<PointsSummaryBinding>(b.rewardsList.row(0))!!.actionButton }
        Launcher.waitFor { (b.rewardsList.adapter?.itemCount ?: 0) > 0 && redeem().visibility == View.VISIBLE && redeem().hasOnClickListeners() }
        redeem().performClick()
        Launcher.waitFor { home.supportFragmentManager.fragments.any { it is QrCodeCardDialog } }
    }
}

/** In its own test JVM: job tests sharing one left screens' state behind (image loader, timers). */
class ClaimPointsByReceiptCodeTest : LoyaltyJobsTest() {
    @Test
    fun l2ClaimPointsByReceiptCode() {
        val token = member()
        val home = rewards()
        home.screen<NewRewardsFragment>().binding<NewRewardsBinding>().noPointsInfoBanner.performClick()
        val b = home.screen<ClaimPointsFragment>().binding<LoyaltyBinding>()
        listOf(b.emailInput, b.nameInput, b.phoneInput, b.confirmInput, b.codeInput)
            .zip("1A2B-293A-3849-4758-5667".split("-")).forEach { (field, part) -> field.setText(part) }
        b.submitButton.performClick()
        Launcher.waitFor { b.footerLayout.visibility == View.VISIBLE }
        assertEquals(84, call("GET", "/tx-sub/members", null, token).asJsonObject["loyaltyBalance"].asInt)
    }
}

/** In its own test JVM: job tests sharing one left screens' state behind (image loader, timers). */
class HistoryListsClaimsAndOpensDetailsTest : LoyaltyJobsTest() {
    @Test
    fun l7HistoryListsClaimsAndL6OpensDetails() {
        member("1A2B-293A-3849-4758-5667")
        val home = rewards()
        home.screen<NewRewardsFragment>().binding<NewRewardsBinding>().seeMoreRewards.performClick()
        val list = home.screen<RewardsHistoryFragment>().binding<RecyclerPageBinding>().recyclerView
        Launcher.waitFor { (list.adapter?.itemCount ?: 0) == 1 }
        list.row(0).performClick()
        val details = home.screen<RewardDetailsFragment>().requireView()
        Launcher.waitFor { Launcher.find(details) { it is TextView && it.text.toString() == "London Bridge" } != null }
        // The points the claim earned, by the rule that gave them.
        Launcher.waitFor { Launcher.find(details) { it is TextView && it.text.toString() == "Points for your purchase" } != null }
    }
}

/** In its own test JVM: job tests sharing one left screens' state behind (image loader, timers). */
class HowCanIEarnShowsTheCardTest : LoyaltyJobsTest() {
    @Test
    fun l3HowCanIEarnShowsTheCard() {
        member("1A2B-293A-3849-4758-5667")
        val home = rewards()
        val page = home.screen<NewRewardsFragment>().binding<NewRewardsBinding>()
        Launcher.waitFor { page.pointsCounter.text.toString() == "84" }
        page.subtitle.performClick()
        val earn = home.screen<HowCanIEarnFragment>()
        // Nothing is fetched for this screen, so it is not left loading.
        assertEquals(false, earn.getViewModel()?.loading()?.value)
        earn.binding<HowCanIEarnBinding>().continueButton.performClick()
        Launcher.waitFor { home.supportFragmentManager.fragments.any { it is QrCodeCardDialog } }
    }
}

/** In its own test JVM: job tests sharing one left screens' state behind (image loader, timers). */
class OlderRewardsPageLogsInAndShowsPointsTest : LoyaltyJobsTest() {
    @Test
    fun l5OlderRewardsPageLogsInAndShowsPoints() {
        val home = olderRewards()
        val b = home.screen<RewardsFragment>().binding<RewardsBinding>()
        animated { view<TextView>(b, "textAnimatedCount").text.toString() == "84" }
    }
}

/** In its own test JVM: job tests sharing one left screens' state behind (image loader, timers). */
class WhatCanIGetShowsTiersAndProgressTest : LoyaltyJobsTest() {
    @Test
    fun l9WhatCanIGetShowsTiersAndProgress() {
        val home = olderRewards()
        view<View>(home.screen<RewardsFragment>().binding<RewardsBinding>(), "imageHelp").performClick()
        val b = home.screen<WhatCanIGetFragment>().binding<ProfileFragmentBinding>()
        animated { b.tierOneProgress.progress == 84 && b.tierFourProgress.progress == 84 }
    }
}

/** In its own test JVM: job tests sharing one left screens' state behind (image loader, timers). */
class HomeRewardsRowShowsRedeemableRewardTest : LoyaltyJobsTest() {
    @Test
    fun l10HomeRewardsRowShowsRedeemableReward() {
        member("1A2B-293A-3849-4758-5667")
        val home = rewards()
        Launcher.tab(home, "Home")
        val row = { Launcher.find(home.screen<NewHomeFragment>().requireView()) { it is LoyaltyRewardsView } }
        Launcher.waitFor { row() != null }
        val list = Launcher.recycler(row()!!)
        Launcher.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.row(0).performClick()
        Launcher.waitFor { home.supportFragmentManager.fragments.any { it is QrCodeCardDialog } }
    }
}

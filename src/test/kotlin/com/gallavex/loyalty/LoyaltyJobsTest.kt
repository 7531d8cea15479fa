package com.gallavex.loyalty

import android.content.Intent
import com.gallavex.loyalty.databinding.InviteFragmentBinding
import com.gallavex.loyalty.sharecode.presentation.ShareCodeFragment
import com.gallavex.loyalty.sharecode.presentation.ShareCodeViewModel
import com.gallavex.profile_preferences.AuthScreens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The loyalty jobs, from the home screen the app opens on their route, against the stub servers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyJobsTest {
    @Before fun setUp() { AuthScreens.startApp() }
    @After fun tearDown() { AuthScreens.stopApp() }

    /** L8: the member's share code is fetched from the promo-code server and shared. */
    @Test
    fun shareCodeIsFetchedAndShared() {
        AuthScreens.signedIn("member@example.com")
        val activity = AuthScreens.openHome("InviteAFriend")
        AuthScreens.waitFor("the invite screen") { AuthScreens.shown<ShareCodeFragment>(activity) != null }
        val fragment = AuthScreens.shown<ShareCodeFragment>(activity)!!
        val model = fragment.getViewModel() as ShareCodeViewModel
        AuthScreens.waitFor("the share code") { model.shareCode.value != null }
        val binding = ShareCodeFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }
        (binding.get(fragment) as InviteFragmentBinding).inviteButton.performClick()
        val sent = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        assertTrue(sent?.getStringExtra(Intent.EXTRA_TEXT).orEmpty().contains(model.shareCode.value!!.code))
    }
}

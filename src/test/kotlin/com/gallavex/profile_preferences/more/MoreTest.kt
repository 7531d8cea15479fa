package com.gallavex.profile_preferences.more

import com.gallavex.common.base.BaseActivity
import com.gallavex.profile_preferences.AuthScreens
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A11: the More menu, opened signed out from the home screen, asks to sign in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MoreTest {
    @Before fun setUp() { AuthScreens.startApp() }
    @After fun tearDown() { AuthScreens.stopApp() }

    @Test
    fun signedOutShowsAuthDialog() {
        val activity = AuthScreens.openHome("MoreMenu")
        AuthScreens.waitForScreen<MoreFragment>(activity)
        AuthScreens.waitFor("the sign-in dialog") { (activity as BaseActivity).dialogShower.dialog?.isShowing == true }
    }
}

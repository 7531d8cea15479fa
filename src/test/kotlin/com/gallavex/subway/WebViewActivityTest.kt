/*
 * Opens the privacy policy from the sign-up form. The path goes from home's logged-out card to the
 * register/login sheet, then to the sign-up screen of AuthActivity. It taps the first clickable
 * span in the form's terms text and follows the started WebViewActivity. It then checks the URL
 * its WebView loaded last. Each hop uses Launcher.follow, which fails unless the started activity
 * is of the expected class.
 */
package com.gallavex.subway

import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.gallavex.home.HomeViewIds
import com.gallavex.profile_preferences.databinding.FragmentSignUpBinding
import com.gallavex.profile_preferences.signup.SignUpFragment
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.waitFor
import com.gallavex.ui.common.CommonViewIds
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import views.loggedout.LoggedOutCardSectionView

/** The web view activity, opened for the privacy policy from the sign-up form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class WebViewActivityTest {

    @Before
    fun setUp() = Launcher.prepare()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun policyLinkOpensThePolicyPage() {
        val home = Launcher.home()
        // The container's fragment view is read again on each call, because the feed may be
        // replaced while the test waits.
        val feed = { home.supportFragmentManager.findFragmentById(HomeViewIds.CONTAINER)!!.requireView() }
        waitFor { Launcher.find(feed()) { it is LoggedOutCardSectionView } != null }
        // Taps the first view with a click listener inside the logged-out card, searched depth
        // first.
        Launcher.find(Launcher.find(feed()) { it is LoggedOutCardSectionView }!!) { it.hasOnClickListeners() }!!.performClick()
        // The sheet's view must exist before its secondary button can be found.
        waitFor { home.supportFragmentManager.fragments.any { it is com.gallavex.ui.common.RegisterLoginBottomSheet && it.view != null } }
        (home.supportFragmentManager.fragments.first { it is com.gallavex.ui.common.RegisterLoginBottomSheet } as DialogFragment).requireView()
            .findViewById<android.view.View>(CommonViewIds.secondaryButton).performClick()
        val auth = Launcher.follow(home, AuthActivity::class.java)
        waitFor { auth.supportFragmentManager.fragments.any { it is SignUpFragment && it.view != null } }
        // Binds the sign-up fragment's existing view, which gives access to its fields.
        val form = DataBindingUtil.bind<FragmentSignUpBinding>(auth.supportFragmentManager.fragments.first { it is SignUpFragment }.requireView())!!
        // The terms text becomes a Spanned with clickable spans only after the form sets it. The
        // safe cast keeps the wait false until then.
        waitFor { (form.authTerms.text as? Spanned)?.getSpans(0, form.authTerms.text.length, ClickableSpan::class.java)?.isNotEmpty() == true }
        (form.authTerms.text as Spanned).getSpans(0, form.authTerms.text.length, ClickableSpan::class.java)[0].onClick(form.authTerms)
        val page = Launcher.follow(auth, WebViewActivity::class.java)
        // lastLoadedUrl comes from the shadow of the first WebView under the page's decor view.
        val url = shadowOf(Launcher.find(page.window.decorView) { it is WebView } as WebView).lastLoadedUrl
        // The URL is passed as the assertion message, so a failure shows it.
        assertTrue(url, url.startsWith("https://cms.example/") && url.contains("privacy"))
    }
}

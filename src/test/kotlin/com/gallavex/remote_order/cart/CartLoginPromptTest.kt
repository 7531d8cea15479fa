/*
 * A member account is set up at the stub, a ham sub is added and the cart is opened. Checkout
 * shows the auth prompt, whose login button leads to sign-in. After the sign-in activity finishes
 * and the test goes back to the cart, the cart must show PaymentFragment.
 */
package com.gallavex.remote_order.cart

import android.view.View
import com.gallavex.common.ViewIds
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.remote_order.OrderScreens
import com.gallavex.remote_order.payment.presentation.PaymentFragment
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A guest checking out is asked to log in; once logged in, the cart goes on to payment. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CartLoginPromptTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun o6_aGuestCheckingOutLogsInFromThePromptThenPays() {
        AuthScreens.member("ola@example.com")
        val (home, menu) = OrderScreens.addHamSub()
        val (cart, b) = OrderScreens.openCart(home, menu)
        b.checkoutButton.performClick()
        // Checking out before signing in must show the prompt instead of payment.
        Launcher.waitFor { cart.authPromptView?.visibility == View.VISIBLE }
        cart.authPromptView!!.findViewById<View>(ViewIds.loginButton).performClick()
        val auth = Launcher.signIn(cart, "ola@example.com", "Secret#123")
        // The sign-in screen must be finishing before going back, so the cart resumes with the
        // member signed in.
        Launcher.waitFor { auth.isFinishing }
        Launcher.back(cart)
        OrderScreens.screen(cart, PaymentFragment::class.java)
    }
}

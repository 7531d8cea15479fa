package com.gallavex.remote_order.payment

import android.widget.TextView
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.remote_order.OrderScreens
import com.gallavex.remote_order.ViewIds
import com.gallavex.remote_order.confirm_order.presentation.ConfirmOrderFragment
import com.gallavex.subway.App
import com.gallavex.testing.Launcher
import com.gallavex.testing.StubBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Paying with the member's saved card, from the launcher, against the stub's services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SavedCardPaymentTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun o7_theSavedCardPaysTheOrder() {
        AuthScreens.member("ola@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "ola@example.com", "Secret#123")
        OrderScreens.saveCard(home, "4111111111111111")
        Launcher.tabTo(home, "home")
        val (_, menu) = OrderScreens.addHamSub(home)
        val (cart, pay) = OrderScreens.payment(home, menu)
        // The payment screen offers the saved card instead of the card form; paying needs nothing typed.
        Launcher.waitFor { pay.root.findViewById<TextView>(ViewIds.cardTitle).text.toString() == "*** 1111" }
        pay.payButtonLayout.performClick()
        OrderScreens.screen(cart, ConfirmOrderFragment::class.java)
        // The order was created, and authorized on the saved card, at the stub.
        assertEquals(listOf("accepted visa **** **** **** 1111"), OrderScreens.storedOrders())
    }
}

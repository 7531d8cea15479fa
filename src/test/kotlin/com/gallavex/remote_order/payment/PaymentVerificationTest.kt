package com.gallavex.remote_order.payment

import android.webkit.WebView
import com.gallavex.remote_order.OrderScreens
import com.gallavex.remote_order.binding.AbstractCartBinding
import com.gallavex.remote_order.binding.PaymentFormBinding
import com.gallavex.remote_order.cart.presentation.CartFragment
import com.gallavex.remote_order.confirm_order.presentation.ConfirmOrderFragment
import com.gallavex.remote_order.payment.presentation.PaymentFragment
import com.gallavex.subway.App
import com.gallavex.subway.WebViewActivity
import com.gallavex.testing.Launcher
import com.gallavex.testing.StubBackend
import androidx.databinding.DataBindingUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.time.OffsetDateTime

/** A new card whose issuer asks for verification: the verification page in the web view, then the order is paid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class PaymentVerificationTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    @Test
    fun o7_aCardNeedingVerificationIsPaidAfterTheVerificationPage() {
        val (cart, pay) = OrderScreens.memberPayment()
        // A card of the issuer range that the payments service sends through verification.
        pay.cardNumberInput.setText("4000000000000002")
        pay.expiryDateInput.setText("12/" + (OffsetDateTime.now().year + 2) % 100)
        pay.cvvInput.setText("123")
        Launcher.waitFor { true }
        pay.payButtonLayout.performClick()
        val web = Launcher.follow(cart, WebViewActivity::class.java)
        val view = Launcher.find(web.window.decorView) { it is WebView } as WebView
        val page = shadowOf(view).lastLoadedUrl
        assertTrue(page, page.startsWith("https://payments-service.example/verify/"))
        // The cardholder confirms on the page, which sends the browser on to the shop's success address.
        val confirm = (URL(page).openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false; requestMethod = "POST"; doOutput = true }
        confirm.outputStream.close()
        assertEquals(302, confirm.responseCode)
        assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, confirm.getHeaderField("Location")))
        Launcher.waitFor { web.isFinishing }
        // Back on the payment screen, the stored result lets it authorise: the confirmation follows.
        Launcher.back(cart)
        OrderScreens.screen(cart, ConfirmOrderFragment::class.java)
        assertEquals(listOf("accepted visa **** **** **** 0002"), OrderScreens.storedOrders())
    }
}

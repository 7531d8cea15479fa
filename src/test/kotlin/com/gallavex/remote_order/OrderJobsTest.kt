/*
 * Runs a logged-in member's order screens under Robolectric against the stub backend. Each test
 * logs in through More, places an order straight at the stub's order endpoint, then opens My
 * orders with the shared OrderScreens steps. The new order's id goes to an optional callback
 * before the list opens, so a test can change that order at the stub first, as the cancelled-order
 * test does. One test skips the screens and feeds a JSON body through the app's own Retrofit
 * converter. Screen tests poll with Launcher.waitFor and lay views out before reading texts,
 * because only shown views are read.
 */
package com.gallavex.remote_order

import android.content.Intent
import android.widget.TextView
import app.order.dto.OrderDetails
import app.repository.AppPreferences
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.remote_order.order.summary.OrderSummaryFragment
import com.gallavex.subway.App
import com.gallavex.subway.HomeActivity
import com.gallavex.testing.Launcher
import com.gallavex.testing.StubBackend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import java.net.HttpURLConnection
import java.net.URL
import java.time.OffsetDateTime
import java.time.ZoneOffset

/** A logged-in member's orders, from the More menu, against the stub server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class OrderJobsTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    /**
     * Stops the global Koin context the app started, so the next test's app can start its own;
     * Koin refuses to start while one is running.
     */
    @After fun tearDown() { stopKoin() }

    /**
     * Only texts of shown views count, so labels hidden in the layout cannot satisfy a wait or the
     * containsAll check.
     */
    private fun texts(root: android.view.View) = AuthScreens.all<TextView>(root).filter { it.isShown }.map { it.text.toString() }

    /** An order the member placed for pick-up in 30 minutes (two 6-inch ham subs at store 10001). */
    private fun placeOrder(): String {
        val c = URL("https://retail-service.example/order").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // Authorizes as the logged-in member with the token kept in the stored payment method; the
        // !! throws if login saved none.
        c.setRequestProperty("Authorization", GlobalContext.get().get<AppPreferences>().getPaymentMethod()!!.token)
        // The ready time is now plus 30 minutes in UTC with nanoseconds dropped, so the JSON text
        // ends in whole seconds: 12:00:05.123 UTC becomes 12:30:05Z.
        val ready = OffsetDateTime.now(ZoneOffset.UTC).plusMinutes(30).withNano(0)
        c.outputStream.use { it.write("""{"locationId":"10001","expectedReadyTime":"$ready","mealLocation":"togo",
            "items":[{"itemId":"P_HAM_6","PLU":"30000","quantity":2}]}""".toByteArray()) }
        // Any status other than 200 fails here, with the error body as the message, before the
        // response is parsed.
        check(c.responseCode == 200) { c.errorStream?.bufferedReader()?.readText().orEmpty() }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject["orderId"].asString
    }

    /** Launcher, login, an order placed ([then] given its id), More, "My orders". */
    private fun myOrders(then: (String) -> Unit = {}): HomeActivity {
        AuthScreens.member("ola@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "ola@example.com", "Secret#123")
        // The order is placed after login, which stores the token it needs, and before My orders
        // opens, so the callback's change is in place when the list loads.
        then(placeOrder())
        return home.also { OrderScreens.myOrders(it) }
    }

    @Test
    fun myOrdersCountsDownTheActiveOrder() {
        val home = myOrders()
        // A lambda rather than a value, so the fragment and its view are looked up again on each
        // poll.
        val list = { AuthScreens.shown<OrderSummaryFragment>(home)!!.requireView() }
        // The active order's row counts down to its pick-up time (MM:SS).
        Launcher.waitFor { Launcher.layOut(list().rootView); texts(list()).any { Regex("^\\d\\d:\\d\\d").containsMatchIn(it) } }
    }

    @Test
    fun orderDetailsShowTheItemsAndTotal() {
        val (_, details) = OrderScreens.details(myOrders())
        // The total showing marks the loaded details; the remaining texts are then checked against
        // the same shown views.
        Launcher.waitFor { Launcher.layOut(details().rootView); texts(details()).any { it.contains("8.98") } }
        assertTrue(texts(details()).containsAll(listOf("Ham 6 inch", "2", "Order no. 1001")))
    }

    @Test
    fun orderDetailsReadAnItemsTextualCustomName() {
        // An order's details as the app's Retrofit reads them, with an item the member named.
        val body = """{"orderId":"o1","items":[{"description":"Ham 6 inch","itemId":"P_HAM_6","quantity":2,
            "orderItemCustomName":"Ola's lunch","modifiers":[]}]}""".toResponseBody("application/json".toMediaType())
        // Takes the Retrofit instance from Koin so the app's configured converter parses the body,
        // with no annotations passed.
        val details = GlobalContext.get().get<Retrofit>().responseBodyConverter<OrderDetails>(OrderDetails::class.java, arrayOf()).convert(body)!!
        assertEquals("Ola's lunch", details.items!!.single().orderItemCustomName)
    }

    @Test
    fun aStoreCancelledOrdersDetailsCallTheStore() {
        // voidOrder runs on the placed order's id before My orders opens.
        val (order, details) = OrderScreens.details(myOrders { StubBackend.voidOrder(it) })
        // The store's number shows only for an order the store cancelled; tapping it opens the dialer.
        val phone = { AuthScreens.all<TextView>(details()).firstOrNull { it.isShown && it.text.toString() == "+44 20 0000 0001" } }
        Launcher.waitFor { Launcher.layOut(details().rootView); phone() != null }
        phone()!!.performClick()
        // Robolectric records the started intent instead of launching a dialer;
        // nextStartedActivity takes it from the activity's shadow.
        val dial = shadowOf(order).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:+44 20 0000 0001", dial.action to dial.data.toString())
    }
}

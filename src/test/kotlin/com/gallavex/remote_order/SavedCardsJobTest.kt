package com.gallavex.remote_order

import android.view.View
import android.widget.TextView
import app.repository.AppPreferences
import com.gallavex.common.base.BaseActivity
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.remote_order.binding.ManageCardsBinding
import com.gallavex.remote_order.binding.PaymentFormBinding
import com.gallavex.subway.CartActivity
import com.gallavex.subway.App
import com.gallavex.subway.HomeActivity
import com.gallavex.subway.OrderActivity
import com.gallavex.subway.R
import com.gallavex.testing.Launcher
import com.gallavex.testing.Launcher.row
import com.gallavex.testing.StubBackend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit

/** A member's saved cards, against the stub server's payments service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SavedCardsJobTest {
    @Before fun setUp() { Launcher.prepare(); StubBackend.reset() }
    @After fun tearDown() { stopKoin() }

    /** The member's cards as the payments service stores them (their display texts). */
    private fun storedCards(): List<String> {
        val c = URL("https://payments-service.example/storedCards").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", GlobalContext.get().get<AppPreferences>().getPaymentMethod()!!.token)
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject.getAsJsonArray("cards")
            .map { it.asJsonObject["displayText"].asString }
    }

    private fun member(): HomeActivity {
        AuthScreens.member("ola@example.com")
        return Launcher.loginFromMore(Launcher.home(), "ola@example.com", "Secret#123")
    }

    /** The shown card rows' titles ("*** 1111"). */
    private fun titles(b: ManageCardsBinding) = (0 until b.cardList.adapter!!.itemCount).map { b.cardList.row(it).findViewById<TextView>(ViewIds.cardTitle).text.toString() }

    /** Lets the rows' bindings run (they bind on the next frames). */
    private fun frames() = ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

    /** The payment screen's "add or change" button (its layout, which the binding keeps private): the saved cards. */
    private fun changeCard(cart: CartActivity, pay: PaymentFormBinding): Pair<OrderActivity, ManageCardsBinding> {
        pay.root.findViewById<View>(R.id.paymentform_v22).performClick()
        val order = Launcher.follow(cart, OrderActivity::class.java)
        return order to OrderScreens.cards(order)
    }

    /** In edit mode, deletes the card of row [row], confirming the prompt. */
    private fun delete(order: OrderActivity, b: ManageCardsBinding, row: Int) {
        b.emptyText.performClick()
        frames()
        b.cardList.row(row).findViewById<View>(ViewIds.cardRadio).performClick()
        val prompt = { (order as BaseActivity).dialogShower.dialog }
        Launcher.waitFor { prompt()?.isShowing == true }
        assertEquals("Supprimer", prompt()!!.findViewById<TextView>(R.id.ok_btn).text.toString())
        prompt()!!.findViewById<View>(R.id.ok_btn).performClick()
    }

    @Test
    fun o9_aCardAddedThroughTheFormIsStoredAndListed() {
        val home = member()
        // From the More menu the screen opens on the new-card form; saved, the screen closes.
        OrderScreens.saveCard(home, "4111111111111111")
        assertEquals(listOf("**** **** **** 1111"), storedCards())
        // Opened again, it lists the card.
        val again = OrderScreens.cards(OrderScreens.savedCards(home))
        Launcher.waitFor { again.cardList.adapter?.itemCount == 1 }
        assertEquals(listOf("*** 1111"), titles(again))
    }

    @Test
    fun o9_atCheckoutAnotherSavedCardIsChosenAndOneDeleted() {
        val home = member()
        OrderScreens.saveCard(home, "4111111111111111")
        OrderScreens.saveCard(home, "5555555555554444")
        val (cart, pay) = OrderScreens.payment(home, OrderScreens.addHamSub(home.also { Launcher.tabTo(it, "home") }).second)
        // The payment screen offers the card added last; "Add or change" opens the saved cards.
        val offered = { pay.root.findViewById<TextView>(ViewIds.cardTitle).text.toString() }
        Launcher.waitFor { offered() == "*** 4444" }
        val (order, b) = changeCard(cart, pay)
        Launcher.waitFor { b.cardList.adapter?.itemCount == 2 }
        assertEquals(listOf("*** 1111", "*** 4444"), titles(b))
        // Choose the first card; in edit mode delete the other, confirming the prompt.
        b.cardList.row(0).findViewById<View>(ViewIds.cardRadio).performClick()
        frames()
        delete(order, b, 1)
        Launcher.waitFor { b.cardList.adapter?.itemCount == 1 }
        assertEquals(listOf("**** **** **** 1111"), storedCards())
        // Leave edit mode and use the chosen card: the screen closes and the payment screen shows it.
        b.emptyText.performClick()
        b.buttonFrame.performClick()
        Launcher.waitFor { order.isFinishing }
        Launcher.back(cart)
        Launcher.waitFor { offered() == "*** 1111" }
    }

    @Test
    fun deletingTheCardChosenForPaymentClearsTheChoice() {
        val home = member()
        OrderScreens.saveCard(home, "4111111111111111")
        val (cart, pay) = OrderScreens.payment(home, OrderScreens.addHamSub(home.also { Launcher.tabTo(it, "home") }).second)
        Launcher.waitFor { pay.root.findViewById<TextView>(ViewIds.cardTitle).text.toString() == "*** 1111" }
        val (order, b) = changeCard(cart, pay)
        Launcher.waitFor { b.cardList.adapter?.itemCount == 1 }
        delete(order, b, 0)
        Launcher.waitFor { b.cardList.adapter?.itemCount == 0 }
        b.leftIcon.performClick()
        Launcher.waitFor { order.isFinishing }
        Launcher.back(cart)
        // Back at checkout no saved card is offered (the card's status row is gone): the deleted card can't be paid with.
        Launcher.waitFor { pay.root.findViewById<View>(R.id.paymentform_v3).visibility == View.GONE }
    }
}

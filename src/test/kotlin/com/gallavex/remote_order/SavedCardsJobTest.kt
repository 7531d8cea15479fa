package com.gallavex.remote_order

import androidx.databinding.DataBindingUtil
import app.repository.AppPreferences
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.profile_preferences.more.MoreFragment
import com.gallavex.remote_order.binding.ManageCardsBinding
import com.gallavex.remote_order.manage_cards.presentation.ManageCardsFragment
import android.widget.TextView
import com.gallavex.subway.App
import com.gallavex.subway.HomeActivity
import com.gallavex.subway.OrderActivity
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.OffsetDateTime

/** O9: a member's saved cards, from the More menu, against the stub server's payments service. */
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

    /** More, "Payment cards": the saved-cards screen in its own activity. */
    private fun savedCards(home: HomeActivity): ManageCardsBinding {
        Launcher.tabTo(home, "moremenu")
        Launcher.waitFor { AuthScreens.shown<MoreFragment>(home) != null }
        Launcher.tap({ AuthScreens.shown<MoreFragment>(home)!!.requireView() }, "Cartes de paiement")
        val order = Launcher.follow(home, OrderActivity::class.java)
        Launcher.waitFor { AuthScreens.shown<ManageCardsFragment>(order) != null }
        return DataBindingUtil.bind(AuthScreens.shown<ManageCardsFragment>(order)!!.requireView())!!
    }

    @Test
    fun o9_aCardAddedThroughTheFormIsStoredAndListed() {
        AuthScreens.member("ola@example.com")
        val home = Launcher.loginFromMore(Launcher.home(), "ola@example.com", "Secret#123")
        // From the More menu the screen opens on the new-card form (its binding's expiryInput is the CVV field).
        val b = savedCards(home)
        b.cardNumberInput.setText("4111111111111111")
        b.cvvInput.setText("12/" + (OffsetDateTime.now().year + 2) % 100)
        b.expiryInput.setText("123")
        Launcher.waitFor { true }
        b.buttonFrame.performClick()
        // Saved at the payments service, the screen closes; opened again, it lists the card.
        Launcher.waitFor { !b.root.isAttachedToWindow }
        assertEquals(listOf("**** **** **** 1111"), storedCards())
        val again = savedCards(home)
        Launcher.waitFor { again.cardList.adapter?.itemCount == 1 }
        assertEquals("*** 1111", again.cardList.row(0).findViewById<TextView>(ViewIds.cardTitle).text.toString())
    }
}

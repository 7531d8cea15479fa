package com.gallavex.remote_order

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.CartRepository
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.remote_order.binding.CustomisableProductBinding
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductFragment
import androidx.databinding.DataBindingUtil
import org.junit.After
import org.junit.Ignore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** O2: customise a product (options, price, add to the basket) on the order host's customizable_product route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomiseProductTest {
    @After fun tearDown() { AuthScreens.stopApp() }

    @Ignore("Waits for com.gallavex.remote_order.DataBinderMapperImpl (out of the build until the menu's MobileOrderBasketBinding " +
        "compiles): without it the screen's binding can't inflate. Run with that mapper in, it opened the screen and showed the " +
        "product's title; the option rows were not yet seen (the prices were then read from the first cached answer).")
    @Test
    fun pickedExtrasArePricedAndAddedToTheBasket() {
        AuthScreens.startApp()
        val activity = OrderScreens.openProduct("customizable_product", "MP_HAM").get()
        AuthScreens.waitFor { AuthScreens.shown<CustomisableProductFragment>(activity) != null }
        val screen = AuthScreens.shown<CustomisableProductFragment>(activity)!!
        val binding = DataBindingUtil.bind<CustomisableProductBinding>(screen.requireView())!!
        AuthScreens.waitFor("the product") { binding.titleText.text.toString() == "Ham" && row(binding.recyclerView, "Bacon") != null }

        row(binding.recyclerView, "Bacon")!!.performClick()
        AuthScreens.waitFor("the price") { binding.footerText.text.toString() == "£5.29" }
        row(binding.recyclerView, "Avocado")!!.performClick()
        AuthScreens.waitFor("the price") { binding.footerText.text.toString() == "£6.19" }
        assertEquals(View.VISIBLE, binding.contentLayout.visibility)
        binding.contentLayout.performClick()

        AuthScreens.waitFor("the screen to close") { activity.isFinishing }
        val item = GlobalContext.get().get<CartRepository>().getCart()!!.preOrder!!.items!!.single()
        assertEquals("MP_HAM", item.masterProductId)
        assertEquals("P_HAM_6", item.itemId)
        assertEquals(4.49, item.price!!, 0.001)
        assertEquals(1, item.quantity)
        assertTrue(item.modifiers!!.map { it.itemId }.containsAll(listOf("OPT_BACON", "OPT_AVOCADO")))
    }

    /** The option row (its clickable container) whose label reads [label], once laid out. */
    private fun row(list: RecyclerView, label: String): View? {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return AuthScreens.all<TextView>(list).firstOrNull { it.text.toString() == label }
            ?.let { generateSequence(it as View) { v -> v.parent as? View }.firstOrNull { v -> v.hasOnClickListeners() } }
    }
}

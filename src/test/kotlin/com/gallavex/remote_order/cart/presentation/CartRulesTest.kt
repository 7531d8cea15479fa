/*
 * Tests CartViewModel on its own, built from the app's real Koin modules, against orders that Gson
 * parses from JSON. Each test sets an order through selectedOrder or updateOrderSummary, then
 * reads LiveData that the setup observes forever, so the values are computed with no screen
 * attached. The order is a pound preOrder with one sub carrying a cheese modifier, plus validated
 * totals whose discount amount each test chooses.
 */
package com.gallavex.remote_order.cart.presentation

import android.app.Application
import app.order.dto.OrderData
import app.repository.EventRepository
import com.gallavex.subway.di.getModules
import com.google.gson.Gson
import menu.dto.UnavailableItemDTO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The cart's rules: discount, unavailable-item warning, empty basket; the view model as the cart screen gets it from Koin. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartRulesTest {
    private lateinit var vm: CartViewModel

    /**
     * Only the discount varies between tests: subTotal 10.0, total 8.0 and tax 1.2 stay fixed, and
     * the item is two subs at 4.50 with a 0.50 cheese.
     */
    private fun order(discount: Double) = Gson().fromJson(
        """{"preOrder":{"currency":"£","items":[{"itemId":"sub","name":"Sub","price":4.5,"quantity":2,
           "modifiers":[{"itemId":"cheese","name":"Cheese","price":0.5}]}]},
           "validatedOrder":{"totals":{"subTotal":10.0,"total":8.0,"totalTax":1.2,"discounts":{"amount":$discount}}}}""",
        OrderData::class.java
    )

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(getModules().withBaseUrl(url = "https://cms.example/"))
        }
        // As after the start-up sync: translations stored.
        GlobalContext.get().get<EventRepository>().storeValues("", "", emptyMap())
        // The two parameters are empty JSON arrays passed to the view model's Koin definition.
        vm = GlobalContext.get().get { parametersOf("[]", "[]") }
        // Observing forever keeps each LiveData active, so any that derive from other LiveData
        // compute without a lifecycle owner.
        listOf(vm.totalText, vm.discountText, vm.warningText, vm.getStoreLiveData()).forEach { it.observeForever {} }
        // The warning text comes from this key; the safe call skips the put if translations is
        // null.
        vm.translations?.put("mobileOrderItemsUnavailable", "Some items are unavailable")
    }

    @After fun tearDown() { stopKoin() }

    @Test
    fun discountShownOnlyWhenNotZero() {
        vm.selectedOrder.value = order(2.0)
        // The shown total is £10.00, matching subTotal 10.0 rather than total 8.0, and a discount
        // of 2.0 shows as -£2.00.
        assertEquals("£10.00", vm.totalText.value)
        assertEquals("-£2.00", vm.discountText.value)
        // The store LiveData carries £10.00 while there is a discount and becomes null when the
        // discount is zero.
        assertEquals("£10.00", vm.getStoreLiveData().value)
        vm.selectedOrder.value = order(0.0)
        assertNull(vm.discountText.value)
        assertNull(vm.getStoreLiveData().value)
    }

    @Test
    fun unavailableItemOrModifierRaisesTheWarning() {
        vm.selectedOrder.value = order(0.0)
        assertNull(vm.warningText.value)
        // cheese is the modifier's itemId, so an unavailable modifier alone is enough to raise the
        // warning; the order is set again so the new list is taken into account.
        vm.scheduleList.add(UnavailableItemDTO(unavailableItem = "cheese"))
        vm.selectedOrder.value = order(0.0)
        assertEquals("Some items are unavailable", vm.warningText.value)
        vm.scheduleList.clear()
        // sub is the item's own itemId, which raises the same warning.
        vm.scheduleList.add(UnavailableItemDTO(unavailableItem = "sub"))
        vm.selectedOrder.value = order(0.0)
        assertEquals("Some items are unavailable", vm.warningText.value)
    }

    @Test
    fun emptyBasketHidesCheckout() {
        // An order with one item gives one adapter row and leaves checkout shown, while a null
        // order hides checkout.
        vm.updateOrderSummary(order(0.0))
        assertEquals(false, vm.hideCheckout.value)
        assertEquals(1, vm.getCartAdapter().itemCount)
        vm.updateOrderSummary(null)
        assertEquals(true, vm.hideCheckout.value)
    }
}

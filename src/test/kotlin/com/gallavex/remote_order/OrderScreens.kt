package com.gallavex.remote_order

import android.content.Intent
import androidx.lifecycle.LiveData
import app.menu.model.PriceInfo
import app.onboarding.usecase2.FetchTranslationsUseCase
import app.onboarding.usecase2.SaveTranslationsUseCase
import app.payment.resource.Resource
import app.repository.EventRepository
import com.gallavex.common.location.FetchMenuUseCase
import com.gallavex.common.usecase.GetPricesByStoreUseCase
import com.gallavex.profile_preferences.AuthScreens
import com.gallavex.subway.OrderActivity
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** What the order-screen tests share: the app started on the stub backend, and the order host opened. */
object OrderScreens {

    /**
     * Opens a product's screen as a tap on the menu does. The splash has stored the country's
     * translations and catalog and the menu has fetched the store's prices (their use cases, on the
     * stub backend); then OrderActivity is started with the extras OrderNavigation.toOrder puts
     * (that navigator is not in the build yet).
     */
    fun openProduct(route: String, masterProductId: String, storeId: String = "10001", orderItem: String? = null): ActivityController<OrderActivity> {
        // What Picasso's provider does in the packaged app (no manifest merger runs here).
        runCatching { Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build()) }
        val koin = GlobalContext.get()
        val translations = await { runBlocking { FetchTranslationsUseCase(koin.get())("en", "GB") { true } } }
        SaveTranslationsUseCase(koin.get<EventRepository>())("en", "GB", translations)
        val menu = runBlocking { koin.get<FetchMenuUseCase>().fetchMenu("GB", "en", true, "https://cms.example", "App") }
        check(menu.status == Resource.Status.SUCCESS) { "catalog: ${menu.error}" }
        val prices: List<PriceInfo> = await { runBlocking { koin.get<GetPricesByStoreUseCase>().getPricesByStore(storeId, true) { true } } }
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderActivity::class.java)
            .putExtra("route", route).putExtra("price", "").putExtra("masterProductId", masterProductId)
            .putExtra("productId", null as String?).putExtra("categoryName", "").putExtra("categoryId", "")
            .putExtra("culture", "en-GB").putExtra("prices", Gson().toJson(prices)).putExtra("unavailableItems", "[]")
            .putExtra("latitude", 0f).putExtra("longitude", 0f).putExtra("checkBackToMenu", false)
            .putExtra("fromMoreMenu", false).putExtra("orderItem", orderItem).putExtra("fromCart", false)
            .putExtra("orderDate", null as String?).putExtra("orderId", null as String?)
        return Robolectric.buildActivity(OrderActivity::class.java, intent).setup()
    }

    /** The data of the first successful resource [source] gives, fetched off the main thread. */
    private fun <T> await(source: () -> LiveData<Resource<T>>): T {
        var live: LiveData<Resource<T>>? = null
        Thread { live = source() }.start()
        AuthScreens.waitFor("the request") { live != null }
        var data: T? = null
        live!!.observeForever { if (it.status == Resource.Status.SUCCESS && it.data != null) data = it.data }
        AuthScreens.waitFor("the response") { data != null }
        return data!!
    }
}

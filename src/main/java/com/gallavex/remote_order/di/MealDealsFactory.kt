package com.gallavex.remote_order.di

import app.repository.LocationRepository
import app.repository.OrderRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.order.pricing.OrderPricer
import com.gallavex.core.config.AppSettings
import com.gallavex.remote_order.meal_deals.presentation.MealDealViewModel
import com.gallavex.remote_order.menumodel.AddItemUseCase
import j.c.b.d.d_2
import j.c.b.e.b_2

internal class MealDealsFactory(private val scope: j.c.c.a.a) : (j.c.b.e.a) -> MealDealViewModel {
    /**
     * The definition parameters in it are never read. All seven dependencies come from the scope,
     * each looked up by its class alone with a null qualifier, every time this runs.
     */
    override fun invoke(it: j.c.b.e.a): MealDealViewModel {
        // Arguments are named, so line order here doesn't matter.
        return MealDealViewModel(
            appSettings = scope.c().b().n(d_2("", AppSettings::class, null, b_2.a())),
            locationRepository = scope.c().b().n(d_2("", LocationRepository::class, null, b_2.a())),
            addItemUseCase = scope.c().b().n(d_2("", AddItemUseCase::class, null, b_2.a())),
            recordAnalyticsUseCase = scope.c().b().n(d_2("", RecordAnalyticsUseCase::class, null, b_2.a())),
            orderRepository = scope.c().b().n(d_2("", OrderRepository::class, null, b_2.a())),
            translations = scope.c().b().n(d_2("", TranslationsHolder::class, null, b_2.a())),
            orderPricer = scope.c().b().n(d_2("", OrderPricer::class, null, b_2.a())),
        )
    }
}

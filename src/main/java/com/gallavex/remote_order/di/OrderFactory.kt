package com.gallavex.remote_order.di

import app.repository.CartRepository
import app.repository.LocationRepository
import app.repository.bottommenu.BottomMenuSource
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.remote_order.menumodel.AddItemUseCase
import j.c.b.d.d_2
import j.c.b.e.b_2

internal class OrderFactory(private val scope: j.c.c.a.a) : (j.c.b.e.a) -> AddItemUseCase {
    /**
     * Parameters passed at resolution are unused. Each of the five dependencies is looked up by
     * class from the scope, and every call constructs a fresh AddItemUseCase.
     */
    override fun invoke(it: j.c.b.e.a): AddItemUseCase {
        return AddItemUseCase(
            locationRepository = scope.c().b().n(d_2("", LocationRepository::class, null, b_2.a())),
            cartRepository = scope.c().b().n(d_2("", CartRepository::class, null, b_2.a())),
            translations = scope.c().b().n(d_2("", TranslationsHolder::class, null, b_2.a())),
            recordAnalyticsUseCase = scope.c().b().n(d_2("", RecordAnalyticsUseCase::class, null, b_2.a())),
            bottomMenuSource = scope.c().b().n(d_2("", BottomMenuSource::class, null, b_2.a())),
        )
    }
}

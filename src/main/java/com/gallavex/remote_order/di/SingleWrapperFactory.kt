package com.gallavex.remote_order.di

import app.repository.OrderRepository
import com.gallavex.remote_order.navigation.GetOptionNutritionUseCase
import j.c.b.d.d_2
import j.c.b.e.b_2

internal class SingleWrapperFactory(private val scope: j.c.c.a.a) : (j.c.b.e.a) -> GetOptionNutritionUseCase {
    /**
     * The definition parameters are ignored. OrderRepository is resolved from the scope on each
     * invoke.
     */
    override fun invoke(it: j.c.b.e.a): GetOptionNutritionUseCase {
        return GetOptionNutritionUseCase(
            orderRepository = scope.c().b().n(d_2("", OrderRepository::class, null, b_2.a())),
        )
    }
}

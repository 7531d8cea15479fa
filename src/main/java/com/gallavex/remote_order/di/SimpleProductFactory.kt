package com.gallavex.remote_order.di

import app.repository.OrderHistoryRepository
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.common.location.GetOrderDetailsUseCase
import j.c.b.d.d_2
import j.c.b.e.b_2

// Lambda factory for GetOrderDetailsUseCase
private class SimpleProductFactory(private val scope: j.c.c.a.a) : (j.c.b.e.a) -> GetOrderDetailsUseCase {
    override fun invoke(it: j.c.b.e.a): GetOrderDetailsUseCase {
        // The parameters in it are ignored. Arguments are positional: OrderHistoryRepository goes
        // first and GetAndRefreshTokenUseCase second, matching the constructor.
        return GetOrderDetailsUseCase(
            scope.c().b().n(d_2("", OrderHistoryRepository::class, null, b_2.a())) as OrderHistoryRepository,
            scope.c().b().n(d_2("", GetAndRefreshTokenUseCase::class, null, b_2.a())) as GetAndRefreshTokenUseCase
        )
    }
}

package com.gallavex.remote_order.di

import app.repository.OrderHistoryRepository
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.common.location.GetOrderHistoryUseCase
import j.c.b.d.d_2
import j.c.b.e.b_2

// Lambda factory for GetOrderHistoryUseCase
private class ProductSummaryFactory(private val scope: j.c.c.a.a) : (j.c.b.e.a) -> GetOrderHistoryUseCase {
    override fun invoke(it: j.c.b.e.a): GetOrderHistoryUseCase {
        // The parameters in it are never read. Arguments are positional, so OrderHistoryRepository
        // must stay first and GetAndRefreshTokenUseCase second.
        return GetOrderHistoryUseCase(
            scope.c().b().n(d_2("", OrderHistoryRepository::class, null, b_2.a())) as OrderHistoryRepository,
            scope.c().b().n(d_2("", GetAndRefreshTokenUseCase::class, null, b_2.a())) as GetAndRefreshTokenUseCase
        )
    }
}

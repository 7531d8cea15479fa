package com.gallavex.loyalty.di

import app.repository.AppPreferences
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.loyalty.reward_details.domain.GetTransactionDetailsCase
import j.c.b.d.d_2
import j.c.b.e.b_2

/** Koin definition that builds [GetTransactionDetailsCase] from its injected dependencies. */
internal class LoyaltyPointsFactory(
    private val koin: j.c.c.a.a,
) : kotlin.jvm.functions.Function1<j.c.b.e.a, GetTransactionDetailsCase> {
    /**
     * Each call builds a new GetTransactionDetailsCase from two lookups; if either resolves to
     * null or another type, the cast throws before construction.
     */
    override fun invoke(it: j.c.b.e.a): GetTransactionDetailsCase {
        return GetTransactionDetailsCase(
            appPreferences = (koin.c().b().n(d_2("", AppPreferences::class, null, b_2.a())) as AppPreferences),
            tokenUseCase = (koin.c().b().n(d_2("", GetAndRefreshTokenUseCase::class, null, b_2.a())) as GetAndRefreshTokenUseCase),
        )
    }
}

package com.gallavex.loyalty.di

import app.repository.AppPreferences
import com.gallavex.loyalty.reward_details.domain.GetTransactionPreviewCase
import j.c.b.d.d_2
import j.c.b.e.b_2

/** Koin definition that builds [GetTransactionPreviewCase] from its injected dependencies. */
internal class RewardsStateFactory(
    private val koin: j.c.c.a.a,
) : kotlin.jvm.functions.Function1<j.c.b.e.a, GetTransactionPreviewCase> {
    /**
     * Each call returns a new GetTransactionPreviewCase; its only dependency must resolve to
     * AppPreferences or the cast throws.
     */
    override fun invoke(it: j.c.b.e.a): GetTransactionPreviewCase {
        return GetTransactionPreviewCase(
            appPreferences = (koin.c().b().n(d_2("", AppPreferences::class, null, b_2.a())) as AppPreferences),
        )
    }
}

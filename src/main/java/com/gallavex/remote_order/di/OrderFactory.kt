/*
 * Builds an AddItemUseCase from five dependencies resolved by type from the captured Koin Scope,
 * ignoring the DefinitionParameters and returning a new instance on each invoke.
 */
package com.gallavex.remote_order.di

import app.repository.CartRepository
import app.repository.LocationRepository
import app.repository.bottommenu.BottomMenuSource
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.remote_order.menumodel.AddItemUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class OrderFactory(private val scope: Scope) : (DefinitionParameters) -> AddItemUseCase {
    /**
     * Named arguments bind each resolved value to its parameter, so the order of the lookups does
     * not matter.
     */
    override fun invoke(it: DefinitionParameters): AddItemUseCase {
        return AddItemUseCase(
            locationsRepository = scope.get<LocationRepository>(),
            orderRepository = scope.get<CartRepository>(),
            translationsHolder = scope.get<TranslationsHolder>(),
            recordAnalyticsUseCase = scope.get<RecordAnalyticsUseCase>(),
            bottomNavBarRepository = scope.get<BottomMenuSource>(),
        )
    }
}

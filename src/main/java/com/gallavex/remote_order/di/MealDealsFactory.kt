/*
 * Builds a MealDealViewModel from seven collaborators resolved by type from the Koin Scope
 * captured at construction, in the function shape Koin uses for a definition. It ignores the
 * DefinitionParameters and returns a new view model on each invoke.
 */
package com.gallavex.remote_order.di

import app.repository.LocationRepository
import app.repository.OrderRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.order.pricing.OrderPricer
import com.gallavex.core.config.AppSettings
import com.gallavex.remote_order.meal_deals.presentation.MealDealViewModel
import com.gallavex.remote_order.menumodel.AddItemUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters

internal class MealDealsFactory(private val scope: Scope) : (DefinitionParameters) -> MealDealViewModel {
    /**
     * If any requested type has no definition in the scope, scope.get throws before the view model
     * is built.
     */
    override fun invoke(it: DefinitionParameters): MealDealViewModel {
        return MealDealViewModel(
            remoteConfigUseCase = scope.get<AppSettings>(),
            locationsRepository = scope.get<LocationRepository>(),
            addItemUseCase = scope.get<AddItemUseCase>(),
            analyticsUseCase = scope.get<RecordAnalyticsUseCase>(),
            menuRepository = scope.get<OrderRepository>(),
            translationsHolder = scope.get<TranslationsHolder>(),
            bottleDepositHelper = scope.get<OrderPricer>(),
        )
    }
}

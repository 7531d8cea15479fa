/*
 * Defines a Koin module that registers two factories as singletons, each built from dependencies
 * that get resolves from the Koin container.
 */
package app.mobile.data.di

import app.api.LocationsApi
import app.payment.datasource.PaymentRepository
import app.menu.repository.AcceptedPaymentsRepositoryFactory
import app.menu.repository.CountryCatalogMenuFactory
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.local.SubwayDatabase
import com.gallavex.local.dao.OptionDao
import org.koin.dsl.module

val appModule = module {
    // Koin builds a single on first request and then reuses that one instance.
    single<CountryCatalogMenuFactory> {
        CountryCatalogMenuFactory(
            get<LocationsApi>(),
            get<SubwayDatabase>(),
            get<AnalyticsService>()
        )
    }

    single<AcceptedPaymentsRepositoryFactory> {
        AcceptedPaymentsRepositoryFactory(
            get<PaymentRepository>(),
            get<OptionDao>()
        )
    }
}

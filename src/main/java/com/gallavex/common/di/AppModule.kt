/*
 * Registers use cases, holders and service bindings with the Koin container so other code can
 * request them by type. Each `get()` is resolved only when its definition is built, by matching
 * the constructor parameter's type, so declaration order inside the module does not matter. Most
 * entries are factories that build a fresh object per request, while the two holders and the event
 * logger are shared singletons.
 */
package com.gallavex.common.di

import com.gallavex.common.TranslationsHolder
import com.gallavex.common.payment.billing.CardDetailsHolder
import com.gallavex.common.location.AddCardUseCase
import com.gallavex.common.location.AppSettingsProvider
import com.gallavex.common.location.ClearCacheUseCase
import com.gallavex.common.location.CountryLanguageResolver
import com.gallavex.common.location.FetchMenuUseCase
import com.gallavex.common.location.GetCountryLanguagePairsUseCase
import com.gallavex.common.location.GetFromLocationNameUseCase
import com.gallavex.common.location.GetLastValidReOrderUseCase
import com.gallavex.common.location.GetLocationsUnhappyUseCase
import com.gallavex.common.location.GetMenuPriceUseCase
import com.gallavex.common.location.GetMenuUseCase
import com.gallavex.common.location.GetMenuVersionUseCase
import com.gallavex.common.location.GetStoreInfoUseCase
import com.gallavex.common.location.GetVersionPricesByStoreUseCase
import com.gallavex.common.location.IroUseCase
import com.gallavex.common.location.LoadMasterProductUseCase
import com.gallavex.common.location.LoadMasterProductsUseCase
import com.gallavex.common.location.LocationUseCase
import com.gallavex.common.location.LoyaltyBalanceUseCase
import com.gallavex.common.location.MenuItemUseCase
import com.gallavex.common.location.MenuSelectionUseCase
import com.gallavex.common.location.MigrateUserDataUseCase
import com.gallavex.common.location.OrderSummaryProvider
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.SortProductsUseCase
import com.gallavex.common.location.SubmitOrderUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.order.pricing.OrderPricer
import com.gallavex.common.order.pricing.TakeawayBagFactory
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.GetCountryEntityUseCase
import com.gallavex.common.usecase.GetCountryListUseCase
import com.gallavex.common.usecase.GetMobileContentsBySetUpIdUseCase
import com.gallavex.common.usecase.GetPricesByStoreUseCase
import com.gallavex.common.usecase.GetSubSquadUseCase
import com.gallavex.common.usecase.MenuUseCase
import com.gallavex.common.usecase.SetupStatusUseCase
import com.gallavex.common.usecase.UpdateMemberUseCase
import com.gallavex.common.usecase.UserHolderUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserPreferenceUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.common.usecase.UserSettingsUseCase
import com.gallavex.common.usecase.UserSyncUseCase
import com.gallavex.common.usecase.UserTokenUseCase
import com.gallavex.common.payment.PaymentUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.analytics.EventLogger
import com.gallavex.core.config.AppConfigProvider
import org.koin.dsl.module

/**
 * The module takes effect only once it is passed to Koin at start-up or loaded into a running
 * container; until then none of these types resolve.
 */
val appModule = module {

    // A factory runs its lambda on every request, so two classes that both inject
    // UserHolderUseCase each get their own instance and share no state through it.
    factory {
        UserHolderUseCase(get())
    }
    factory {
        UserProfileUseCase(get())
    }
    factory {
        // Each positional `get()` is inferred from the matching constructor parameter; if that
        // type has no definition in the loaded modules, resolution throws when this factory is
        // invoked, not at start-up.
        PromotionsUseCase(
            get(),
            get(),
        )
    }
    factory {
        UpdateMemberUseCase(get())
    }
    factory {
        GetCountryListUseCase(get())
    }
    factory {
        UserSettingsUseCase(get())
    }
    factory {
        GetFromLocationNameUseCase(get())
    }
    factory {
        UserPreferenceUseCase(get())
    }
    factory {
        UserLocaleParamsUseCase(
            get(),
        )
    }
    factory {
        UserSyncUseCase(get())
    }
    factory {
        LocationUseCase(get())
    }
    factory {
        GetSubSquadUseCase(get(), get())
    }
    factory {
        UserTokenUseCase(get())
    }
    factory {
        AddCardUseCase(get(), get())
    }
    factory {
        SetupStatusUseCase(
            get(),
            get(),
        )
    }
    factory { ContentLookupUseCase(get()) }

    // single builds one instance lazily on first request and hands that same object to every
    // consumer, so data stored in it is visible app-wide for the container's lifetime.
    single { TranslationsHolder() }
    single { CardDetailsHolder() }

    factory {
        LoyaltyBalanceUseCase(get())
    }
    factory { UnreadCountUseCase(get()) }
    factory { OrderPricer(get()) }
    factory { GetMobileContentsBySetUpIdUseCase(get()) }
    factory { GetCountryEntityUseCase(get()) }
    factory { CountryLanguageResolver(get()) }
    factory { GetCountryLanguagePairsUseCase(get()) }
    factory { TakeawayBagFactory(get()) }
    factory { GetMenuUseCase(get()) }
    factory {
        // All five arguments are resolved per request, and any of them that is itself a factory is
        // rebuilt each time.
        MigrateUserDataUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory { LoadMasterProductsUseCase(get()) }
    factory { LoadMasterProductUseCase(get()) }
    factory {
        GetPricesByStoreUseCase(get())
    }
    factory {
        IroUseCase(get())
    }
    factory { FetchMenuUseCase(get()) }
    factory { GetMenuPriceUseCase(get()) }
    factory {
        GetLocationsUnhappyUseCase(get())
    }

    // Registered under the AppConfigProvider type, so consumers must request that interface;
    // asking for AppSettingsProvider by its own class does not match this definition.
    factory<AppConfigProvider> {
        AppSettingsProvider(get(), get(), get(), get())
    }

    factory { ClearCacheUseCase(get()) }
    factory {
        PaymentUseCase(get(), get())
    }
    factory {
        SubmitOrderUseCase(get())
    }
    factory {
        OrderSummaryProvider(get())
    }
    factory { SortProductsUseCase(get()) }
    factory {
        GetVersionPricesByStoreUseCase(get())
    }
    factory {
        GetStoreInfoUseCase(get())
    }
    factory {
        MenuSelectionUseCase(get())
    }
    factory {
        MenuUseCase(get())
    }
    factory {
        MenuItemUseCase(get())
    }
    factory {
        // Because this is a factory, the event logger below builds a new instance, with its two
        // dependencies, for every tracked event.
        RecordAnalyticsUseCase(get(), get())
    }
    factory {
        GetMenuVersionUseCase(get())
    }
    factory { GetLastValidReOrderUseCase(get(), get(), get(), get(), get()) }

    // The logger resolves its collaborators on every call instead of holding them
    single<EventLogger> {
        // The anonymous implementation needs nothing from the container when it is created, so a
        // missing analytics definition surfaces only on the first call that needs it.
        object : EventLogger {
            override fun trackEvent(name: String, vararg data: Pair<String, Any?>) {
                // The spread operator passes the received pairs on as separate vararg elements
                // rather than as one array argument.
                get<RecordAnalyticsUseCase>().trackEvent(name, *data)
            }

            override fun recordException(throwable: Throwable) {
                // If no AnalyticsService is registered, the lookup throws inside recordException
                // itself.
                get<AnalyticsService>().recordThrowable(throwable)
            }
        }
    }
}

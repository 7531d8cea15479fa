/*
 * Builds the list of Koin modules the app starts with, from a base URL supplied by the caller.
 * Only the network module receives that URL; every other entry is taken as is. Several imports are
 * renamed because the source packages use the same module names, such as appModule and module.
 */
package com.gallavex.subway.config

import com.gallavex.core.coreModule
import com.gallavex.common.di.appModule as commonModule
import app.mobile.data.di.appModule as catalogModule
import com.gallavex.local.di.DatabaseModule
import com.gallavex.subway.di.modules.appModule as routerModule
import com.gallavex.core.setup.getModule
import app.network.NetworkModule
import app.di2.module as dataModule
import app.newhome.di.newHomeModule
import com.gallavex.profile_preferences.di.profileModule
import com.gallavex.home.di.HomeModule
import com.gallavex.promotions.di.promotionsModule
import com.gallavex.storefinder.di.StoreFinderModule
import com.gallavex.native_store_locator.di.storeLocatorModule
import com.gallavex.sub_squad.di.subSquadModule
import app.onboarding.di.onboardingModule
import com.gallavex.devSettings.di.devSettingsModule
import app.webview.di.module as webViewModule
import com.gallavex.loyalty.di.LoyaltyModule
import com.gallavex.remote_order.di.RemoteOrderModule
import org.koin.core.module.Module

/**
 * Each call builds a new list of twenty modules. baseUrl reaches only NetworkModule.createModule,
 * so two calls with different URLs differ in their first element, and the other nineteen entries
 * are taken without arguments.
 */
val modules: (String) -> List<Module> = { baseUrl ->
    listOf(
        NetworkModule.createModule(baseUrl),
        DatabaseModule.module,
        coreModule,
        commonModule,
        routerModule,
        HomeModule.module,
        LoyaltyModule.module,
        RemoteOrderModule.remoteOrderModule,
        newHomeModule,
        getModule,
        profileModule,
        StoreFinderModule.module,
        promotionsModule,
        storeLocatorModule,
        subSquadModule,
        catalogModule,
        dataModule,
        onboardingModule,
        webViewModule,
        devSettingsModule
    )
}

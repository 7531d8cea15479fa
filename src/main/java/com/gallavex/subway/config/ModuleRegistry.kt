package com.gallavex.subway.config

import com.gallavex.common.di.CommonModule
import com.gallavex.core.CoreModule
import com.gallavex.core.setup.SetupModule
import com.gallavex.devSettings.di.DevSettingsModule
import com.gallavex.home.di.HomeModule
import com.gallavex.local.di.DatabaseModule
import com.gallavex.loyalty.di.LoyaltyModule
import com.gallavex.native_store_locator.di.storeLocatorModule
import com.gallavex.profile_preferences.di.ProfileModule
import com.gallavex.promotions.di.promotionsModule
import com.gallavex.remote_order.di.RemoteOrderModule
import com.gallavex.storefinder.di.StoreFinderModule
import com.gallavex.sub_squad.di.subSquadModule
import com.gallavex.subway.di.modules.AppModules
import j.c.b.b_2
import j.c.c.a.a
import lib.app.feature.di.app_latestSubwayModule
import lib.app.feature.di.app_storeLocatorModule
import lib.app.home.app_newHomeModule
import app.network.NetworkModule
import lib.app.order.di.app_orderModule
import lib.app.web.di.app_webModule

/**
 * Builds the module list for one base URL. Only the network module takes the URL; the others are
 * the same for every call. Each call creates a new network module and returns the modules in the
 * order listed.
 */
val modules: (String) -> List<b_2.() -> a> = { baseUrl ->
    listOf(
        NetworkModule.createModule(baseUrl),
        CommonModule.module,
        DatabaseModule.module,
        app_storeLocatorModule,
        HomeModule.module,
        StoreFinderModule.module,
        promotionsModule,
        LoyaltyModule.module,
        subSquadModule,
        app_orderModule,
        ProfileModule.module,
        RemoteOrderModule.getRemoteOrderModule(),
        storeLocatorModule,
        CoreModule.coreModule,
        app_latestSubwayModule,
        DevSettingsModule.module,
        app_webModule,
        AppModules.appModule,
        app_newHomeModule,
        SetupModule.module
    )
}

/*
 * Registers the offers dependencies with Koin. Each get() is resolved by the parameter type its
 * constructor expects, so the number of get() calls must match the constructor's parameters. That
 * is twenty for the offers list and twenty-two for the details screen, whose two extra parameters
 * are the offer use case and the opt-in repository.
 */
package com.gallavex.promotions.di

import androidx.fragment.app.FragmentManager
import com.gallavex.promotions.campaign_opt_in.network.CampaignOptInApi
import com.gallavex.promotions.campaign_opt_in.network.CampaignOptInService
import com.gallavex.promotions.campaign_opt_in.network.CampaignOptInServiceImpl
import com.gallavex.promotions.campaign_opt_in.repository.CampaignOptInRepository
import com.gallavex.promotions.campaign_opt_in.repository.CampaignOptInRepositoryImpl
import com.gallavex.promotions.details.ui.PromotionDetailsViewModel
import com.gallavex.promotions.layout.PromotionsViewModel
import com.gallavex.promotions.navigation.PromotionsNavigator
import com.gallavex.promotions.promo.usecase.GetTargetedPromotionsUseCase
import com.gallavex.promotions.usecase.GetPromotionUseCase
import com.gallavex.subway.navigation.destination.DestinationListener
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The offers screens, their use cases, the campaign opt-in and the offers navigator (the router's
 * DestinationListener, built with the router's fragment manager and container id).
 */
val promotionsModule = module {
    viewModel {
        PromotionsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel {
        PromotionDetailsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
    // Callers must supply the fragment manager and then the container id as definition parameters,
    // in that order. A new navigator is built on every request.
    factory<DestinationListener> { (fragmentManager: FragmentManager, containerId: Int) ->
        PromotionsNavigator(fragmentManager, containerId)
    }
    factory { GetTargetedPromotionsUseCase(get(), get()) }
    factory { GetPromotionUseCase(get()) }
    // single keeps one Retrofit-built CampaignOptInApi for the whole container, while the
    // factories below make a new service and repository on each lookup.
    single { get<Retrofit>().create(CampaignOptInApi::class.java) }
    factory<CampaignOptInService> { CampaignOptInServiceImpl(get(), get()) }
    factory<CampaignOptInRepository> { CampaignOptInRepositoryImpl(get(), get()) }
}

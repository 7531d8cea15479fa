/*
 * Koin module for the start-up and onboarding flow. The two navigators are factories that take a
 * FragmentManager and a container id when they are requested, and the deep-link handler is a plain
 * factory. EndOfLifePolicy is the module's only single, and each use case is built new on every
 * request. The four view models are declared with Koin's viewModel DSL, one of them under the
 * "analytics" qualifier. Every get() resolves by type, so another loaded module must define each
 * dependency, or resolution fails when the definition is first requested.
 */
package app.onboarding.di

import androidx.fragment.app.FragmentManager
import app.connection.mapping.three.SplashViewModel
import app.cookies.CookiesViewModel
import app.onboarding.countryselection.CountriesViewModel
import app.onboarding.usecase.SaveCountryUseCase
import app.onboarding.usecase.SaveLanguageUseCase
import app.onboarding.usecase2.CheckLocalContentVersionUseCase
import app.onboarding.usecase2.FetchTranslationsUseCase
import app.onboarding.usecase2.GetContentsUseCase
import app.onboarding.usecase2.GetSetUpsUseCase
import app.onboarding.usecase2.SaveSetupUseCase
import app.onboarding.usecase2.SaveTranslationsUseCase
import app.onboarding.usecase2.UpdateSetupStatusUseCase
import app.onboarding.usecase2.UserLanguageUseCase
import app.onboarding.usecase2.UserSessionUseCase
import app.update.EndOfLifePolicy
import app.update.UpdateViewModel
import com.gallavex.common.order.pricing.OrderItemListener
import com.gallavex.subway.DeepLinkRouter
import com.gallavex.subway.PrivacyNavigator
import com.gallavex.subway.SplashNavigator
import com.gallavex.subway.navigation.links.DeepLinkHandler
import com.gallavex.subway.navigation.onboarding.OnboardingNavigator
import com.gallavex.subway.navigation.order.OrderNavigator
import onboarding.analytics.AnalyticsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The start-up and onboarding screens' view models, use cases and navigators.
 */
val onboardingModule = module {
    // Callers must pass both values, for example parametersOf(fragmentManager, containerId). The
    // lambda reads them by position, so passing them in the wrong order fails at resolution.
    factory<OnboardingNavigator> { (fragmentManager: FragmentManager, containerId: Int) -> SplashNavigator(fragmentManager, containerId) }
    // The OrderNavigator binding is built the same way from a PrivacyNavigator, and each request
    // gives a new instance bound to the manager it was passed.
    factory<OrderNavigator> { (fragmentManager: FragmentManager, containerId: Int) -> PrivacyNavigator(fragmentManager, containerId) }
    factory<DeepLinkHandler> { DeepLinkRouter(get()) }
    // A single, so every injection of OrderItemListener gets the same EndOfLifePolicy, and any
    // state it keeps is shared.
    single<OrderItemListener> { EndOfLifePolicy(get()) }
    // A factory rather than a viewModel definition, so each injection builds a new
    // UpdateViewModel.
    factory { UpdateViewModel(get(), get()) }
    // The use cases are factories, so no instance carries state from one injection to the next.
    factory { SaveCountryUseCase(get()) }
    factory { SaveLanguageUseCase(get()) }
    factory { CheckLocalContentVersionUseCase(get()) }
    factory { FetchTranslationsUseCase(get()) }
    factory { GetContentsUseCase(get()) }
    factory { GetSetUpsUseCase(get()) }
    factory { SaveSetupUseCase(get()) }
    factory { SaveTranslationsUseCase(get()) }
    factory { UpdateSetupStatusUseCase(get()) }
    factory { UserLanguageUseCase(get()) }
    factory { UserSessionUseCase(get()) }
    // The 33 get() calls fill SplashViewModel's constructor parameters by type, in order. Changing
    // the constructor means changing this list, and a missing type fails only when the splash view
    // model is first requested.
    viewModel {
        SplashViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    viewModel { CountriesViewModel(get(), get(), get()) }
    // Injection sites must ask for named("analytics"); an unqualified request does not find this
    // definition.
    viewModel(named("analytics")) { AnalyticsViewModel(get(), get(), get(), get(), get()) }
    viewModel { CookiesViewModel(get(), get(), get()) }
}

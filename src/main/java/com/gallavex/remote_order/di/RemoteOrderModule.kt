package com.gallavex.remote_order.di

import androidx.fragment.app.m
import app.repository.OrderApi
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.common.location.GetOrderDetailsUseCase
import com.gallavex.common.location.GetOrderHistoryUseCase
import com.gallavex.remote_order.cart.presentation.CartViewModel
import com.gallavex.remote_order.navigation.GetCustomisableProductUseCase
import com.gallavex.remote_order.navigation.GetOptionNutritionUseCase
import com.gallavex.remote_order.navigation.MenuMerger
import com.gallavex.remote_order.menu.presentation.menu.MenuViewModel
import com.gallavex.remote_order.api.AuthorizePayPalPaymentUseCase
import com.gallavex.remote_order.api.AuthorizePaymentUseCase
import com.gallavex.remote_order.api.CreateOrderUseCase
import com.gallavex.remote_order.api.InitializePayPalPaymentUseCase
import com.gallavex.remote_order.api.InitializePaymentUseCase
import com.gallavex.remote_order.api.PaymentRepositoryDelegateUseCase
import com.gallavex.remote_order.confirm_order.presentation.ConfirmOrderViewModel
import com.gallavex.remote_order.manage_cards.presentation.ManageCardsViewModel
import com.gallavex.remote_order.meal_deals.presentation.MealDealViewModel
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewModel
import com.gallavex.remote_order.menu.presentation.nonCustomisableProduct.NonCustomisableProductViewModel
import com.gallavex.remote_order.menu.presentation.subcategoryProduct.SubCategoryProductsViewModel
import com.gallavex.remote_order.order.summary.OrderSummaryViewModel
import com.gallavex.remote_order.order_details.presentation.OrderDetailsViewModel
import com.gallavex.remote_order.payment.presentation.PaymentViewModel
import com.gallavex.remote_order.repository.ProductTitleFormatter
import com.gallavex.remote_order.menumodel.AddItemUseCase
import com.gallavex.remote_order.menumodel.CartItemGrouper
import com.gallavex.remote_order.menumodel.DetermineMenuCategoryTypeUseCase
import com.gallavex.remote_order.menumodel.ItemAnalyticsTracker
import com.gallavex.remote_order.menumodel.PriceCalculator
import com.gallavex.remote_order.menumodel.ProductOptionsResolver
import com.gallavex.remote_order.menumodel.SeriesCategoryClassifier
import com.gallavex.remote_order.cardtype.FragmentNavigation
import com.gallavex.remote_order.cardtype.OrderNavigation
import com.gallavex.subway.navigation.action.ActionListener
import com.gallavex.subway.navigation.action.OrderActions
import org.koin.dsl.module.module

/**
 * Every definition here is a factory, so each injection builds a new instance and no two screens
 * share a view model or use case.
 */
val RemoteOrderModule = module {
    factory { ManageCardsViewModel(get()) }
    factory { ProductOptionsResolver() }
    factory { MenuMerger() }
    factory { GetCustomisableProductUseCase(get(), get()) }
    factory { GetOptionNutritionUseCase(get()) }
    // The name is the lookup key, so the injecting screen must use this exact string.
    factory(name = "menu") { MenuViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // The key is matched character for character, so any injection site must repeat this spelling
    // as written.
    factory(name = "non_customsable_product") { NonCustomisableProductViewModel(get(), get(), get()) }
    factory(name = "customisableProduct") { CustomisableProductViewModel(get(), get(), get(), get()) }
    factory(name = "sub_category_product") { SubCategoryProductsViewModel(get(), get(), get(), get()) }
    factory { MealDealViewModel(get(), get(), get(), get(), get()) }
    factory { AddItemUseCase(get(), get()) }
    factory { OrderSummaryViewModel(get(), get(), get(), get(), get(), get(), get()) }
    factory(name = "orderDetails") { OrderDetailsViewModel(get(), get(), get()) }
    factory { GetOrderHistoryUseCase(get()) }
    factory { GetOrderDetailsUseCase(get()) }
    // Each get() resolves one constructor parameter by its type, so adding a parameter to
    // CartViewModel needs another get() here.
    factory(name = "cart") {
        CartViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory(name = "payment") {
        PaymentViewModel(
            get(),
            get(),
            get()
        )
    }
    factory(name = "confirm") {
        ConfirmOrderViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
    factory { InitializePaymentUseCase(get()) }
    factory { InitializePayPalPaymentUseCase(get()) }

    factory {
        PaymentRepositoryDelegateUseCase(get())
    }

    factory {
        AuthorizePaymentUseCase(get())
    }
    factory {
        AuthorizePayPalPaymentUseCase(get())
    }

    // The type arguments pin which bindings feed the constructor, and their order must follow its
    // parameters.
    factory {
        CreateOrderUseCase(
            get<OrderApi>(),
            get<GetAndRefreshTokenUseCase>()
        )
    }
    factory { ProductTitleFormatter(get()) }
    factory { CartItemGrouper() }
    factory {
        SeriesCategoryClassifier(get())
    }
    factory { PriceCalculator(get()) }
    factory { DetermineMenuCategoryTypeUseCase(get()) }
    // Both navigators are built from the parameters passed in by the caller
    factory<OrderActions> { (fm: m, containerId: Int) ->
        OrderNavigation(fm, containerId)
    }
    // Parameters are destructured by position, so the caller must pass the fragment manager first
    // and the container id second, exactly as for OrderActions above. The binding is keyed by
    // ActionListener, so a request for FragmentNavigation itself finds nothing.
    factory<ActionListener> { (fm: m, containerId: Int) ->
        FragmentNavigation(fm, containerId)
    }
    factory { ItemAnalyticsTracker(get()) }
}

/*
 * Registers the remote-order dependency graph with Koin as a single module in which every entry is
 * a factory, so each lookup builds a fresh instance. Most entries pass the current scope and the
 * caller's definition parameters to a definition object that is invoked like a function. The menu
 * and order-details view models are instead wired inline with get() lookups, each resolved by the
 * type of its constructor parameter. Entries with string qualifiers must be requested with the
 * matching named() value. A helper reads a positional parameter and throws when too few were
 * supplied.
 */
package com.gallavex.remote_order.di

import androidx.fragment.app.FragmentManager
import app.repository.OrderApi
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import com.gallavex.common.location.GetOrderDetailsUseCase
import com.gallavex.common.location.GetOrderHistoryUseCase
import com.gallavex.remote_order.navigation.GetCustomisableProductUseCase
import com.gallavex.remote_order.navigation.GetOptionNutritionUseCase
import com.gallavex.remote_order.navigation.MenuMerger
import com.gallavex.remote_order.api.AuthorizePayPalPaymentUseCase
import com.gallavex.remote_order.api.AuthorizePaymentUseCase
import com.gallavex.remote_order.api.CreateOrderUseCase
import com.gallavex.remote_order.api.InitializePayPalPaymentUseCase
import com.gallavex.remote_order.api.InitializePaymentUseCase
import com.gallavex.remote_order.api.PaymentRepositoryDelegateUseCase
import com.gallavex.remote_order.confirm_order.presentation.ConfirmOrderViewModel
import com.gallavex.remote_order.manage_cards.presentation.ManageCardsViewModel
import com.gallavex.remote_order.meal_deals.presentation.MealDealViewModel
import com.gallavex.remote_order.menu.presentation.menu.MenuViewModel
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
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.dsl.module

object RemoteOrderModule {
/**
 * Definitions here are only registered. Nothing is built until a caller resolves a type, and a
 * dependency missing from the loaded modules fails at that lookup, not when the module loads.
 */
val remoteOrderModule = module {
    // Each of these definition objects receives the scope as this and the raw parameters as it, so
    // it can fetch its own dependencies and read positional arguments.
    factory { ManageCardsDefinition(this)(it) }
    factory { ProductOptionsResolver() }
    factory { MenuMerger() }
    factory { ScopedWrapperFactory(scope = this)(it) }
    factory { SingleWrapperFactory(scope = this)(it) }
    // Each get() is resolved by the type of the constructor parameter in its position, so
    // reordering that constructor changes what each call must supply. Callers resolve this view
    // model with named("menu").
    factory(named("menu")) { MenuViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The qualifier string is matched exactly as spelled, so callers must request
    // named("non_customsable_product") to get this entry.
    factory(named("non_customsable_product")) { NonCustomisableProductFactory(this)(it) }
    factory(named("customisableProduct")) { CustomisableProductFactory(this)(it) }
    factory(named("sub_category_product")) { SubcategoryProductFactory(this)(it) }
    factory { MealDealsFactory(scope = this)(it) }
    factory { OrderFactory(scope = this)(it) }
    factory { RemoteOrderSessionFactory(scope = this)(it) }
    // Parameters are destructured by position: the caller passes date first and orderId second.
    // The constructor receives them in the reverse order among the resolved dependencies, and
    // either may be null.
    factory { (date: String?, orderId: String?) -> OrderDetailsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), orderId, date, get()) }
    factory { ProductSummaryFactory(this)(it) }
    factory { CartFactory(this)(it) }
    factory { SimpleProductFactory(this)(it) }
    factory {
        RemotePaymentDefinition(this)(it)
    }
    factory {
        ConfirmOrderDefinition(this)(it)
    }
    factory { OrderAddressDefinition(this)(it) }
    factory { OrderSessionDefinition(this)(it) }

    factory {
        OrderSummaryDefinition(this)(it)
    }

    factory {
        OrderStateDefinition(this)(it)
    }
    factory {
        OrderDetailsDefinition(this)(it)
    }

    factory {
        // The explicit type arguments pin which registered OrderApi and token use case are
        // injected.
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
    factory<OrderActions> { (fm: FragmentManager, containerId: Int) ->
        OrderNavigation(fm, containerId)
    }
    // Bound to the ActionListener type, so it is found only by requesting ActionListener, not
    // FragmentNavigation.
    factory<ActionListener> { (fm: FragmentManager, containerId: Int) ->
        FragmentNavigation(fm, containerId)
    }
    factory { ItemAnalyticsTracker(get()) }
}

// Reads the sixth definition parameter as a string.
fun getSixthParameterText(params: DefinitionParameters): String {
    // Index 5 is the sixth value. With five values, the size of 5 does not exceed the index and
    // the call throws; with six values, values[5] is returned as text.
    val requiredIndex = 5
    if (params.values.size <= requiredIndex) {
        // The first dollar sign is escaped, so for a short list the message reads as a literal
        // dollar sign followed by the index, for example #$5.
        throw NoParameterFoundException("Can't get parameter value #\$$requiredIndex from $params")
    }

    return params.values[requiredIndex].toString()
}
}

/*
 * Sealed set of web-page events; every case is a parameterless object except DynamicWebRoute and
 * OrderFlow, which carry data and compare by value.
 */
package com.gallavex.subway.navigation.webpage

import com.gallavex.subway.di.Injectable

internal sealed class WebEvent : Injectable {

    internal object CloseRoute : WebEvent()

    internal object BackRoute : WebEvent()

    internal object ReloadRoute : WebEvent()

    internal object CountryPickerRoute : WebEvent()

    internal object HomeRoute : WebEvent()

    /**
     * Both fields are nullable, so either the string URL or the Int value may be absent.
     */
    internal data class DynamicWebRoute(val dynamicUrl: String?, val url: Int?) : WebEvent()

    internal object LoginRoute : WebEvent()

    internal object StoreRoute : WebEvent()

    internal object OrderRoute : WebEvent()

    internal object RefreshRoute : WebEvent()

    /**
     * Every field is required except productId, which may be null; equality covers all twelve
     * fields, so two OrderFlow events differing only in isFromMoreMenu are unequal.
     */
    internal data class OrderFlow(val route: String,
                                      val price: String,
                                      val masterProductId: String,
                                      val productId: String?,
                                      val categoryName: String,
                                      val categoryId: String,
                                      val culture: String,
                                      val prices: String,
                                      val unavailableItems: String,
                                      val latitude: Float,
                                      val longitude: Float,
                                      val isFromMoreMenu: Boolean) : WebEvent()
}

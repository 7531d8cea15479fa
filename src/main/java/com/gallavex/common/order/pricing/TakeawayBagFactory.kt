package com.gallavex.common.order.pricing

import app.order.dto.OrderItem
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import java.util.Locale
import java.util.UUID

/**
 * Creates a takeaway bag item for an order based on the user's country.
 */
class TakeawayBagFactory(
    private val getCountryLanguageUseCase: UserLocaleParamsUseCase
) {

    /**
     * Creates a takeaway bag item for the order.
     */
    fun createTakeawayBag(translations: Map<String, String>?): OrderItem? {
        // Returns null without a country parameter. Only "ie" and "gb" produce a bag, each with a
        // fresh UUID per call.
        val country = getCountryLanguageUseCase.getLocaleParams()["country"] ?: return null

        // Reads the locale params a second time. A null result here also means no bag.
        val countryCode = resolveCountryCode() ?: return null

        when (country.lowercase(Locale.getDefault())) {
            "ie" -> return OrderItem(
                name = translations?.get("mobileOrderTakeAwayBag"),
                description = "Takeaway bag",
                itemId = countryCode,
                PLU = countryCode,
                price = 0.22,
                quantity = 1,
                localId = UUID.randomUUID().toString()
            )
            "gb" -> return OrderItem(
                name = translations?.get("mobileOrderTakeAwayBag"),
                description = "Takeaway bag",
                itemId = countryCode,
                PLU = "0",
                price = 0.1,
                quantity = 1,
                localId = UUID.randomUUID().toString()
            )
            else -> return null
        }
    }

    /**
     * Determines the id used for the takeaway bag based on the user's country.
     */
    fun resolveCountryCode(): String? {
        val country = getCountryLanguageUseCase.getLocaleParams()["country"] ?: return null

        // Every country except "ie" gets "3317", including "gb".
        return if (country.lowercase(Locale.getDefault()) == "ie") "19919" else "3317"
    }

    companion object
}

/*
 * Delivery section state: a title, a subtitle and a list of delivery partners.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.StateHolder

data class ThirdPartyDelivery(
    val title: String,
    val subtitle: String,
    val deliveryPartners: List<DeliveryPartner>
) : StateHolder() {
    companion object Factory {
        /**
         * Blank title and subtitle, with no partners.
         */
        fun createEmpty(): ThirdPartyDelivery = ThirdPartyDelivery(
            "", "", emptyList()
        )
    }
}

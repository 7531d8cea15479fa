/*
 * Immutable value pairing a description with an icon URL and a redirect URL.
 */
package com.gallavex.newhome.domain.model

data class DeliveryPartner(val description : String , val iconUrl : String , val redirectUrl : String)

/*
 * Pairs each rewards or offers query with the string key it is matched by.
 */
package com.gallavex.subway.navigation.links

enum class RewardsQuery(
    val key: String
) {
    REWARDS_WHAT_CAN_I_GET(key = "what can i get"),
    OFFERS_OFFER_NUMBER(key = "offerNumber")
}

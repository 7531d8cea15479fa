/*
 * Module type strings as they appear in the JSON type field; only two entries select an item class
 * in ModuleDTODeserializer.
 */
package com.gallavex.newhome.data.network.response

enum class ModuleType(val type: String) {
    AUTHORISATION("authorisation"),
    REWARDS_CARD("rewardsCard"),
    REMOTE_ORDER("remoteOrder"),
    DELIVERY_PARTNERS("deliveryPartners"),
    LOYALTY_REWARDS("loyaltyRewards"),
    INVITE_FRIEND("inviteFriend"),
    SUBWAY_SERIES_LEARN_MORE("subwaySeriesLearnMore")
}

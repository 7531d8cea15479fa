/*
 * Rewards card state with an optional title and names, nullable points and a required card number.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.StateHolder

data class RewardsCard(
    val title: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val points: String?,
    val cardNumber: String
) : StateHolder() {
    companion object Factory {
        /**
         * Title and names are null, while points and card number are blank strings.
         */
        fun createEmpty(): RewardsCard = RewardsCard(
            null, null, null, "", ""
        )
    }
}

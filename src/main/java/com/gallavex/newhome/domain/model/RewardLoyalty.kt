/*
 * Immutable loyalty record holding the member's name, virtual card, point total, reward items and
 * display text, typed as a HomeItem.
 */
package com.gallavex.newhome.domain.model

data class RewardLoyalty(
    val firstName: String,
    val lastName: String,
    val virtualCard: String,
    val totalPoints: Int,
    val rewardItems: List<RewardItem>,
    val redeemText: String,
    val pointsText: String,
    val pointsToGoText: String,
    val title: String
) : HomeItem() {
    companion object Factory {
        /**
         * Placeholder instance: every string blank, zero points and an empty reward list.
         */
        fun createEmpty(): RewardLoyalty = RewardLoyalty(
            "", "", "", 0, emptyList(), "", "", "", ""
        )
    }
}

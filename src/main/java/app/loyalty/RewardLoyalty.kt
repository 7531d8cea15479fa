/*
 * Holds a member's name, virtual card, point total, rewards and display texts, and extends
 * StateHolder.
 */
package app.loyalty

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
) : StateHolder() {
    companion object Factory {
        /**
         * Builds a placeholder with empty strings, zero points and no rewards, for use before real
         * data exists.
         */
        fun empty(): RewardLoyalty =
                RewardLoyalty("", "", "", 0, emptyList(), "", "", "", "")
    }
}

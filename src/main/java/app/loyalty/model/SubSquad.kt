/*
 * Holds a group's loyalty promotion state, such as members, points, balance, status and promotion
 * window, with only groupUrn required.
 */
package app.loyalty.model

data class SubSquad(
    val groupUrn: String,
    val flActive: Int? = null,
    val loyaltyPointsEarned: Int? = null,
    val requiredGroupMemberNumber: Int? = null,
    val maxGroupMemberNumber: Int? = null,
    var promotionTimeStart: String? = null,
    val promotionActivityStatus: Int? = null,
    val groupMemberCount: Int? = null,
    val groupName: String? = null,
    val lastRefreshDate: String? = null,
    val groupMemberNames: List<String>? = null,
    val loyaltyBalance: Int? = null,
    var promotionTimeEnd: String? = null,
    val status: Int? = null,
    val createDate: String? = null,
    val groupId: Int? = null
)

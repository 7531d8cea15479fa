/*
 * Describes one group by its urn, member counts and names, loyalty figures, promotion window and
 * status codes.
 */
package app.catalog

/**
 * Only groupUrn is required. Dates and times stay raw strings, so any parsing or comparison falls
 * to callers.
 */
data class SubSquadsEntity (

    val groupUrn: String,
    val flActive: Int? = null,
    val loyaltyPointsEarned: Int? = null,
    val requiredGroupMemberNumber: Int? = null,
    val maxGroupMemberNumber: Int? = null,
    val promotionTimeStart: String? = null,
    val promotionActivityStatus: Int? = null,
    val groupMemberCount: Int? = null,
    val groupName: String? = null,
    val lastRefreshDate: String? = null,
    val groupMemberNames: List<String>? = null,
    val loyaltyBalance: Int? = null,
    val promotionTimeEnd: String? = null,
    val status: Int? = null,
    val createDate: String? = null,
    val groupId: Int? = null

)

package app.squad.dto

/**
 * Contains the response body of API call to get All Sub Squads.
 */
data class SubSquadsStatusDto(
    val flActive: Int? = null,

    val outComeUserMessage: Any? = null,

    val loyaltyPointsEarned: Int? = null,

    val requiredGroupMemberNumber: Int? = null,

    val maxGroupMemberNumber: Int? = null,

    val promotionTimeStart: String? = null,

    val promotionActivityStatus: Int? = null,

    val outComeMessage: String? = null,

    val groupMemberCount: Int? = null,

    val outComeCode: String? = null,

    val groupName: String? = null,

    val lastRefreshDate: String? = null,

    val groupMemberNames: List<String>? = null,

    val loyaltyBalance: Int? = null,

    val groupUrn: String? = null,

    val groupMembership: Any? = null,

    val promotionTimeEnd: String? = null,

    val status: Int? = null,

    val createDate: String? = null
)

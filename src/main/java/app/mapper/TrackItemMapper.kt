/*
 * Copies a SubSquadsStatusDto into a domain SubSquad field for field.
 */
package app.mapper

import app.loyalty.model.SubSquad
import app.squad.dto.SubSquadsStatusDto

object TrackItemMapper {
    /**
     * Both dto and dto.groupUrn must be non-null, otherwise the !! throws a NullPointerException.
     * The other fields may be null and pass through unchanged. groupId is not set here.
     */
    fun toDomain(dto: SubSquadsStatusDto?) = SubSquad(
        groupUrn = dto!!.groupUrn!!,
        flActive = dto.flActive,
        loyaltyPointsEarned = dto.loyaltyPointsEarned,
        requiredGroupMemberNumber = dto.requiredGroupMemberNumber,
        maxGroupMemberNumber = dto.maxGroupMemberNumber,
        promotionTimeStart = dto.promotionTimeStart,
        promotionActivityStatus = dto.promotionActivityStatus,
        groupMemberCount = dto.groupMemberCount,
        groupName = dto.groupName,
        lastRefreshDate = dto.lastRefreshDate,
        groupMemberNames = dto.groupMemberNames,
        loyaltyBalance = dto.loyaltyBalance,
        promotionTimeEnd = dto.promotionTimeEnd,
        status = dto.status,
        createDate = dto.createDate
    )
}

/*
 * Creates SubSquad values from a create-group response or from a stored SubSquadsEntity, and turns
 * a SubSquad back into an entity.
 */
package app.mapper

import app.loyalty.model.SubSquad
import app.squad.dto.CreateSubSquadResponseDto
import app.catalog.SubSquadsEntity

object TrackMapper {

    /**
     * Only the first group of the response is read, and any further groups are ignored. A null
     * dto, a null or empty group list, or a null urn, name or id throws a NullPointerException.
     * The result carries just these three fields.
     */
    fun toDomain(dto: CreateSubSquadResponseDto?) =
        SubSquad(
            groupUrn = dto?.groups?.firstOrNull()?.groupUrn!!,
            groupName = dto.groups?.firstOrNull()?.groupName!!,
            groupId = dto.groups?.firstOrNull()?.groupId!!
        )

    /**
     * Unlike the other two functions, a null record returns null instead of throwing. groupId is
     * not among the copied fields, so it is lost after toApi followed by this call.
     */
    fun toDomainFromRecord(record: SubSquadsEntity?) = record?.let {
        SubSquad(
            groupUrn = record.groupUrn,
            flActive = record.flActive,
            loyaltyPointsEarned = record.loyaltyPointsEarned,
            requiredGroupMemberNumber = record.requiredGroupMemberNumber,
            maxGroupMemberNumber = record.maxGroupMemberNumber,
            promotionTimeStart = record.promotionTimeStart,
            promotionActivityStatus = record.promotionActivityStatus,
            groupMemberCount = record.groupMemberCount,
            groupName = record.groupName,
            lastRefreshDate = record.lastRefreshDate,
            groupMemberNames = record.groupMemberNames,
            loyaltyBalance = record.loyaltyBalance,
            promotionTimeEnd = record.promotionTimeEnd,
            status = record.status,
            createDate = record.createDate
        )
    }

    /**
     * subSquad must be non-null, otherwise the !! throws a NullPointerException; groupId is not
     * written to the entity.
     */
    fun toApi(subSquad: SubSquad?) = SubSquadsEntity(
        groupUrn = subSquad!!.groupUrn,
        flActive = subSquad.flActive,
        loyaltyPointsEarned = subSquad.loyaltyPointsEarned,
        requiredGroupMemberNumber = subSquad.requiredGroupMemberNumber,
        maxGroupMemberNumber = subSquad.maxGroupMemberNumber,
        promotionTimeStart = subSquad.promotionTimeStart,
        promotionActivityStatus = subSquad.promotionActivityStatus,
        groupMemberCount = subSquad.groupMemberCount,
        groupName = subSquad.groupName,
        lastRefreshDate = subSquad.lastRefreshDate,
        groupMemberNames = subSquad.groupMemberNames,
        loyaltyBalance = subSquad.loyaltyBalance,
        promotionTimeEnd = subSquad.promotionTimeEnd,
        status = subSquad.status,
        createDate = subSquad.createDate
    )
}

/*
 * Carries the URN of the squad group to leave, and it is this body's only field.
 */
package app.squad.dto

data class LeaveSquadGroupDto(

	val groupUrn: String? = null
)

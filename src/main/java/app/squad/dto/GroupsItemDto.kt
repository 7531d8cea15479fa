/*
 * Describes one group by name, numeric id and URN, and any of the three may be null.
 */
package app.squad.dto

data class GroupsItemDto(

	val groupName: String? = null,

	val groupId: Int? = null,

	val groupUrn: String? = null
)

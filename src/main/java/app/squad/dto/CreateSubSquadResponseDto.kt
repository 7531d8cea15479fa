/*
 * Holds the reply to creating a sub squad: outcome code and messages, plus the groups as
 * GroupsItemDto entries.
 */
package app.squad.dto

data class CreateSubSquadResponseDto(

	val outComeCode: String? = null,

	val outComeUserMessage: Any? = null,

	val requestId: Int? = null,

	val groups: List<GroupsItemDto>? = null,

	val outComeMessage: String? = null
)

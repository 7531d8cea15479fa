/*
 * Outcome of a sub-squad join request, with an outcome code, messages and a memberships list.
 */
package app.outcome

data class JoinSubSquadOutcome(
    private val outComeCode: String? = null,
    private val outComeUserMessage: Any? = null,
    private val outComeMessage: String? = null,
    private val memberships: List<*>? = null
){
    /**
     * All fields are private, so this text, labelled JoinSubSquadDTO, is their only readable form.
     */
    override fun toString(): String =
        "JoinSubSquadDTO(outComeCode=$outComeCode, outComeUserMessage=$outComeUserMessage, outComeMessage=$outComeMessage, memberships=$memberships)"
}

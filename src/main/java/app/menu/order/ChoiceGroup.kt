/*
 * Groups ordered choices under a name and quantity, where choices and translations may be null.
 */
package app.menu.order

import java.io.Serializable

data class ChoiceGroup(
    private val choiceGroupId: Int,
    val choiceGroupOrder: Int,
    val choices: List<Choice>?,
    val name: String,
    val quantity: Int,
    private val translations: List<Translation>?
): Serializable

/*
 * Holds a store combo choice with its groups, name, remaining choice count and translations, all
 * non-null.
 */
package app.menu.order

import java.io.Serializable

data class StoreComboChoice(
    val choiceGroups: List<ChoiceGroup>,
    private val choiceId: Int,
    private val choiceOrder: Int,
    val name: String,
    val remainingChoices: Int,
    private val translations: List<Translation>
) : Serializable

/*
 * One combo choice: its ChoiceGroups, id, order, name, translations and how many choices remain.
 */
package app.store

import com.google.gson.annotations.SerializedName

/**
 * choiceId, choiceOrder and remainingChoices are non-null Ints.
 */
data class StoreComboChoice(
    @SerializedName("choiceGroups")
    var choiceGroups: List<ChoiceGroup>?,
    @SerializedName("choiceId")
    var choiceId: Int,
    @SerializedName("choiceOrder")
    var choiceOrder: Int,
    @SerializedName("name")
    var name: String?,
    @SerializedName("remainingChoices")
    var remainingChoices: Int,
    @SerializedName("translations")
    var translations: List<Translation>?
)

/*
 * Groups Choice entries with their order and quantity, as Gson reads them.
 */
package app.store

import com.google.gson.annotations.SerializedName

/**
 * choiceGroupId, choiceGroupOrder and quantity are non-null Ints; the rest may be null.
 */
data class ChoiceGroup(
    @SerializedName("choiceGroupId")
    var choiceGroupId: Int,
    @SerializedName("choiceGroupOrder")
    var choiceGroupOrder: Int,
    @SerializedName("choices")
    var choices: List<Choice>?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("quantity")
    var quantity: Int,
    @SerializedName("translations")
    var translations: List<Translation>?
)

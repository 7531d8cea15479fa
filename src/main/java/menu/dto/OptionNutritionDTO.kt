/*
 * Pairs a nutrition fact id with a Double value.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

/**
 * Its JSON keys NutritionFactId and Value are capitalized, unlike most keys in this package.
 */
data class OptionNutritionDTO(

        @SerializedName("NutritionFactId")
        val nutritionFactId: String? = null,

        @SerializedName("Value")
        val value: Double? = null
)

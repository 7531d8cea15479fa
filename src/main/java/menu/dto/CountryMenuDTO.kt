/*
 * Bundles one menu payload as separate lists of build types, categories, master products, modifier
 * groups, nutrition, options and products. Each list stays null when its JSON key is absent, so
 * callers must null-check before iterating.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class CountryMenuDTO(
    @SerializedName("buildTypes") val buildTypes: List<BuildTypeItemDTO>? = null,
    @SerializedName("categories") val categories: List<CategoryDTO>? = null,
    @SerializedName("masterProducts") val masterProducts: List<MasterProductDTO>? = null,
    @SerializedName("modifierGroups") val modifierGroups: List<ModifierGroupItemDTO>? = null,
    @SerializedName("nutrition") val nutrition: List<NutritionItemDTO>? = null,
    @SerializedName("options") val options: List<OptionItemDTO>? = null,
    @SerializedName("products") val products: List<ProductDTO>? = null
)

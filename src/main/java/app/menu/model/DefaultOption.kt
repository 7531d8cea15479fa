/*
 * Links an option to its nutrition values and says whether users may change it.
 */
package app.menu.model

class DefaultOption(
        val id: String,
        val option: Option?,
        var nutrition: List<NutritionValue>?,
        val isDefaultChangeable: Boolean?
)

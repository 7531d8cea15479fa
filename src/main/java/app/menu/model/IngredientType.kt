package app.menu.model

import java.util.Locale

/**
 * Renaming a constant changes the text that toLowerName returns.
 */
enum class IngredientType {
    BREAD, CHEESE, EXTRA, VEGETABLE, SAUCE, SEASONINGS;

    // Lower-cased name with its first letter capitalised, e.g. "Bread"
    fun toLowerName(): String = name.lowercase(Locale.ROOT)
        .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
}

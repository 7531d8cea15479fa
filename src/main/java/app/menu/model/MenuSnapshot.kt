/*
 * Bundles one full menu load: categories, products, modifier groups, options, nutrition types and
 * build types, plus a nullable sync flag.
 */
package app.menu.model

class MenuSnapshot(
        val categories: List<Category>?,
        var masterProducts: List<MasterProduct>?,
        var products: List<MenuProduct>?,
        val modifierGroups: List<ModifierGroup>?,
        val options: List<Option>?,
        val nutritions: List<NutritionType>?,
        val buildTypes: List<Localization>?,
        val sync: Boolean?
)

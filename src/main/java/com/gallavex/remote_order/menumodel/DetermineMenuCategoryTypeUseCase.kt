/*
 * Classifies menu categories by matching their display names against five localized category
 * names, each read through TranslationResolver and replaced by an English default when blank. The
 * first category whose name matches picks the enum entry at that name's index, so the name list
 * and MenuCategoryType must keep the same order. Null input, no match or any thrown exception all
 * give OTHER.
 */
package com.gallavex.remote_order.menumodel

import app.menu.model.Category
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.remote_order.menumodel.DetermineMenuCategoryTypeUseCase.Companion.MenuCategoryType
import com.gallavex.ui.common.TranslationResolver

class DetermineMenuCategoryTypeUseCase(
    private val sharedPreferencesUtils: KeyValueStore
) {
    fun determineCategory(categories: List<Category?>?): MenuCategoryType {
        val subwaySeries = TranslationResolver.translate(sharedPreferencesUtils, "mobileOrderTranslations|mobileOrdersubwaySeriesCategoryName").ifBlank {
            "Subway series"
        }

        val subMelts = TranslationResolver.translate(sharedPreferencesUtils, "mobileOrderTranslations|mobileOrderSubMeltsCategoryName").ifBlank {
            "Sub Melts"
        }

        val createOwnSub = TranslationResolver.translate(sharedPreferencesUtils, "mobileOrderTranslations|mobileOrderCreateYourOwnSubCategoryName").ifBlank {
            "Create your own Sub"
        }

        val createOwnWrap =TranslationResolver.translate(sharedPreferencesUtils, "mobileOrderTranslations|mobileOrderCreateYourOwnWrapCategoryName").ifBlank {
            "Create your own Wrap"
        }

        val createOwnSalad = TranslationResolver.translate(sharedPreferencesUtils, "mobileOrderTranslations|mobileOrderCreateYourOwnSaladCategoryName").ifBlank {
            "Create your own Salad"
        }

        // Order matches the order of MenuCategoryType entries
        val categoryNames = listOf(
            subwaySeries,
            subMelts,
            createOwnSub,
            createOwnWrap,
            createOwnSalad
        )

        return try{
            if (categories != null) {
                // Matching is exact and case-sensitive, and the first matching category in input
                // order wins, not the highest-ranked name.
                val categoryName = categories.mapNotNull { it?.displayName }.firstOrNull(categoryNames::contains)
                // Example: a category named "Create your own Wrap" matches index 3, giving
                // CREATE_OWN_WRAP; if two translations are equal, indexOf returns the earlier one.
                if(categoryName != null) MenuCategoryType.entries[categoryNames.indexOf(categoryName)] else MenuCategoryType.OTHER
            }

            else {
                MenuCategoryType.OTHER
            }
        }  catch (e: Exception) {
            MenuCategoryType.OTHER
        }
    }

    fun determineCategoryForItem(category: Category?): MenuCategoryType {
        // A null category becomes a list holding only null, which mapNotNull drops, so the result
        // is OTHER.
        return  determineCategory(categories = listOf(category))
    }

    companion object {

        enum class MenuCategoryType {
            SUBWAY_SERIES,
            SUB_MELT,
            CREATE_OWN_SUB,
            CREATE_OWN_WRAP,
            CREATE_OWN_SALAD,
            OTHER
        }
    }
}

/*
 * Builds, for one menu item, a map from option id to a kilojoule and kilocalorie text taken from
 * the repository's promotion records, and a null id yields an empty map without a repository call.
 */
package com.gallavex.remote_order.navigation

import app.product.modifiers.OptionNutrition
import app.repository.OrderRepository
import kotlin.math.roundToInt

class GetOptionNutritionUseCase(private val repository: OrderRepository) {
    // Maps each option id to its energy text, e.g. "100-120kJ / 24-29kcal".
    suspend operator fun invoke(menuItemId: Int?, kjUnit: String, kcalUnit: String): Map<String, String> {
        if (menuItemId == null) return emptyMap()

        // associate keeps the last record when two records share an optionId.
        return repository.getPromotions(menuItemId).associate { promotion ->
            promotion.optionId to formatValues(promotion, kjUnit, kcalUnit)
        }
    }

    private fun formatValues(
        nutrition: OptionNutrition,
        kjUnit: String,
        kcalUnit: String
    ): String = buildString {
        appendRange(nutrition.minKilojoules, nutrition.maxKilojoules, kjUnit)
        append(" / ")
        appendRange(nutrition.minKilocalories, nutrition.maxKilocalories, kcalUnit)
    }

    // Writes a single value when both ends match, otherwise "min-max".
    private fun StringBuilder.appendRange(min: Float, max: Float, unit: String) {
        // Equality is checked on the raw floats before rounding, so min 100.2 and max 100.4 print
        // as "100-100".
        if (min != max) {
            append(min.roundToInt())
            append('-')
            append(max.roundToInt())
            append(unit)
        } else {
            append(min.roundToInt())
            append(unit)
        }
    }
}

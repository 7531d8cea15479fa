/*
 * Per-option energy range in kilocalories and kilojoules for a build type; as a data class, its
 * equality covers all six fields.
 */
package app.product.modifiers

data class OptionNutrition(val optionId: String, val buildType: Int, val
minKilocalories: Float, val maxKilocalories: Float, val minKilojoules: Float
, val maxKilojoules: Float)

/*
 * Holds a numeric range as two mutable floats, both starting at zero.
 */
package menu.dto

data class NutritionRangeDTO(
    var min: Float = 0f,
    var max: Float = 0f
)

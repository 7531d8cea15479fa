/*
 * Pairs each meal choice with its lowercase string value.
 */
package app.order.dto

enum class MealType(val meal: String) {
    TOGO("togo"),
    EAT_IN("eatin")
}

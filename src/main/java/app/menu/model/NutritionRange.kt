/*
 * Serializable pair of float bounds, min and max; nothing checks their order.
 */
package app.menu.model

data class NutritionRange(val min: Float, val max: Float) : java.io.Serializable

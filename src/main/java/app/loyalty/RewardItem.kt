/*
 * Holds one reward's name, point value and image URL, all required.
 */
package app.loyalty

data class RewardItem(val name: String, val points: Int, val imageUrl: String)

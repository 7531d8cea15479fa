/*
 * A plain value with a name, a points amount and an image URL.
 */
package com.gallavex.newhome.domain.model

data class RewardItem(
    val name: String,
    val points: Int,
    val imageUrl: String
)

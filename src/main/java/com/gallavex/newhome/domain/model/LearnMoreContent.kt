/*
 * Mutable content entry with an id, sort order, optional translated text and image.
 */
package com.gallavex.newhome.domain.model

data class LearnMoreContent(
    var id: String,
    var sortOrder: Int,
    var translations: LearnMoreContentDescription?,
    var image: String?
)

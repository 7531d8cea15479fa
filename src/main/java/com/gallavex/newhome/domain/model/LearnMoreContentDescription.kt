/*
 * Mutable pair of optional title and description strings used as a content entry's translations.
 */
package com.gallavex.newhome.domain.model

data class LearnMoreContentDescription(
    var title: String?,
    var description: String?
)

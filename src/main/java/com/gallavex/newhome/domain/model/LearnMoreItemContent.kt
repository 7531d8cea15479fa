/*
 * One section with an id, optional type, screen-title translation and nested content entries.
 */
package com.gallavex.newhome.domain.model

data class LearnMoreItemContent(
    var id: String,
    var type: String?,
    var translations: LearnMoreTitleTranslation?,
    var contents: List<LearnMoreContent>?
)

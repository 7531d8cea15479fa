/*
 * Optional screen title text for one learn-more section.
 */
package com.gallavex.newhome.domain.model

data class LearnMoreTitleTranslation (
    var screenTitle: String?
        )

/*
 * Holds a title, description and image URL for a learn-more panel, all nullable.
 */
package com.gallavex.newhome.domain.model

import app.loyalty.StateHolder

data class SubwaySeriesLearnMore(
    val title: String?,
    val description: String?,
    val imageUrl: String?
) : StateHolder() {
    companion object Factory {
        /**
         * Every field is null in the empty instance.
         */
        fun createEmpty(): SubwaySeriesLearnMore = SubwaySeriesLearnMore(
            null, null, null
        )
    }
}

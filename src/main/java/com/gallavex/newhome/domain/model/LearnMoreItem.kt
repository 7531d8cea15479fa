/*
 * Wraps the nullable list of learn-more sections that a country's login payloads carry.
 */
package com.gallavex.newhome.domain.model

data class LearnMoreItem(
    var learnMore: List<LearnMoreItemContent>?
)

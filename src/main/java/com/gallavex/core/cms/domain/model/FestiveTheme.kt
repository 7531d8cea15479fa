/*
 * Festive themes keyed by an integer variant, with a lookup from that integer.
 */
package com.gallavex.core.cms.domain.model

enum class FestiveTheme(val variant: Int) {
    UNKNOWN(-1),
    NONE(0),
    HALLOWEEN(1),
    CHRISTMAS(2),
    VALENTINE(3),
    EASTER(4);

    companion object {
        fun getTheme(value: Int?): FestiveTheme {
            // Null or unmatched values, e.g. 7, fall back to UNKNOWN.
            return entries.find { it.variant == value } ?: UNKNOWN
        }
    }
}

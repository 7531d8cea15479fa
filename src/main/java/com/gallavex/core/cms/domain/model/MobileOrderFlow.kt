/*
 * Mobile order flows keyed by an integer variant, with lookup.
 */
package com.gallavex.core.cms.domain.model

enum class MobileOrderFlow(val variant: Int) {
    UNKNOWN(-1),
    NEW_MO(0),
    WEB(1),
    STORE_LOCATOR(2);

    companion object {
        fun getFlow(value: Int?): MobileOrderFlow {
            // Null or unmatched values, e.g. 5, return UNKNOWN.
            return entries.find { it.variant == value } ?: UNKNOWN
        }
    }
}

package com.gallavex.common.payment.billing

/**
 * Types of bank cards.
 */
enum class CardType {
    /**
     * Constant names are also their string form through name and valueOf, so renaming one changes
     * that form.
     */
    VISA,
    MASTERCARD,
    UNKNOWN
}

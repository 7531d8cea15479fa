/*
 * Holds two read-only booleans, basketReset and phoneVerified.
 */
package app.order.dto

/**
 * Not a data class, so equality is by reference.
 */
class OrderFlags(val basketReset: Boolean, val phoneVerified: Boolean)

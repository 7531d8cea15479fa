package app.order.dto

/**
 * Not a data class, so equality compares identity, not flag values.
 */
class OrderFlags(val isNeed: Boolean, val isHomeMenu: Boolean)

/*
 * Immutable Boolean flag tied to a culture string.
 */
package app.product.modifiers

class LocalizedFlag(val culture: String, val enabled: Boolean)

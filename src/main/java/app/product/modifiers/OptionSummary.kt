/*
 * Immutable summary of an option: id, title, description and availability.
 */
package app.product.modifiers

class OptionSummary(val id: String, val title: String?, val
description: String?, val available: Boolean?)

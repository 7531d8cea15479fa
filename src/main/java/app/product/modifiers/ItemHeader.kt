/*
 * Immutable header record with a required id and an optional title, subtitle and image URL.
 */
package app.product.modifiers

class ItemHeader(val id: String, val title: String?, val
subtitle: String?, val imageUrl: String?)

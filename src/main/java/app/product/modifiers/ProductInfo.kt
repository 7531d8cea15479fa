/*
 * Immutable product identity: an id with an optional name and sku.
 */
package app.product.modifiers

class ProductInfo(val id: String, val name: String?, val sku: String?)

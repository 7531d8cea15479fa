/*
 * Serializable price entry with nullable price; equality is by identity, not by value.
 */
package app.menu.model

class PriceInfo(val id: String, val matchId: String?, val plu: String?, val schema: String?, val price: Double?) : java.io.Serializable

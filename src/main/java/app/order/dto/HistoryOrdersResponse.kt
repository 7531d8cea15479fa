/*
 * Past orders with the trader id. The three outcome properties are private, so callers read only
 * traderId and orders.
 */
package app.order.dto

data class HistoryOrdersResponse(
    private val outcomeCode: String?,
    private val outcomeMessage: String?,
    private val outcomeUserMessage: String?,
    val traderId: Long?,
    val orders: List<HistoryOrderDTO>?
)

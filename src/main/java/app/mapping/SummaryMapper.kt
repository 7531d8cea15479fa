/*
 * Converts the order DTO's OrderDetailsItem into the app model of the same name, copying each
 * field one to one.
 */
package app.mapping

import app.order.dto.OrderDetailsItem
import app.mapping.MetricMapper.toMetric

object SummaryMapper {
    // Convert OrderDetailsItem (DTO) into the app's OrderDetailsItem
    fun toSummary(detail: OrderDetailsItem?): app.menu.order.OrderDetailsItem? {

        // A null detail gives null. A null modifiers list becomes an empty list, and any modifier
        // whose toMetric result is null is dropped.
        return detail?.let {
            app.menu.order.OrderDetailsItem(
                description = it.description,
                itemId = it.itemId,
                quantity = it.quantity,
                price = it.price,
                totalStartAmount = it.totalStartAmount,
                totalEndAmount = it.totalEndAmount,
                upCharge = it.upCharge,
                startAmount = it.startAmount,
                endAmount = it.endAmount,
                taxablePrice = it.taxablePrice,
                digitalCertificatePaidAmount = it.digitalCertificatePaidAmount,
                orderItemCustomName = it.orderItemCustomName,
                modifiers = it.modifiers?.mapNotNull { metric ->
                    metric.toMetric()
                }.orEmpty()

            )
        }
    }
}

/*
 * Copies an order-DTO ModifierItemDetail field by field into the app.menu.order type of the same
 * name, returning null for null input.
 */
package app.mapping

import app.order.dto.ModifierItemDetail

object MetricMapper {

    fun ModifierItemDetail?.toMetric() = this?.let {
        app.menu.order.ModifierItemDetail(
            description = this.description,
            itemId = this.itemId,
            price = this.price,
            portion = this.portion,
            quantity = this.quantity,
            unitCount = this.unitCount
        )
    }
}

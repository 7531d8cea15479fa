/*
 * Maps a nullable store combo into the order-side combo. A null combo returns null, and each item
 * is converted with SummaryMapper.
 */
package app.mapping

import app.mapping.SummaryMapper.toSummary
import app.store.Combo
import app.menu.order.Combo as KitchenCombo

object OptionMapper {

    fun Combo?.toOption(): KitchenCombo? = this?.let {
        KitchenCombo(
            comboId = it.comboId,
            description = it.description,
            bundledPrice = it.bundledPrice,
            imageUrl = it.imageUrl,
            items = it.items?.mapNotNull { item -> toSummary(item) }
        )
    }
}

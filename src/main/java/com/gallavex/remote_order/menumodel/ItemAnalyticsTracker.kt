/*
 * Builds a flat list of key/value analytics parameters that describe one menu item and records
 * them as a "view_item" event. trackViewItem takes the master product's selected product as the
 * variant and passes it, with the master product, into buildItemParams. The resulting pairs are
 * spread as varargs into RecordAnalyticsUseCase.trackEvent. Missing values become empty strings or
 * 0.0 instead of being dropped, so every event carries the same keys except for the category ones.
 */
package com.gallavex.remote_order.menumodel

import app.menu.model.MasterProduct
import app.menu.model.MenuProduct
import com.gallavex.common.location.RecordAnalyticsUseCase
import java.util.Locale

class ItemAnalyticsTracker(
    private val recordAnalyticsUseCase: RecordAnalyticsUseCase
) {
    fun trackViewItem(masterProduct: MasterProduct?, quantity: Long, currency: String?) {
        recordAnalyticsUseCase.trackEvent(
            "view_item",
            *(
                buildItemParams(
                    masterProduct?.selectedProduct,
                    masterProduct,
                    quantity,
                    currency
                ).toTypedArray()
                )
        )
    }

    fun buildItemParams(
        selectedItem: MenuProduct?,
        masterProduct: MasterProduct?,
        quantity: Long,
        currency: String?
    ): List<Pair<String, Any>> {
        val params = mutableListOf<Pair<String, Any>>()
        params += "item_id" to (selectedItem?.id ?: "")
        params += "item_name" to (masterProduct?.displayName?.lowercase(Locale.getDefault()) ?: "")
        params += "item_variant" to (selectedItem?.buildType?.displayName?.lowercase(Locale.getDefault()) ?: "")

        val categoryKeys = listOf(
            "item_category",
            "item_category2",
            "item_category3",
            "item_category4",
            "item_category5"
        )
        // Only the first five categories are reported, each under its own key. With three
        // categories, item_category through item_category3 are added and item_category4 and
        // item_category5 are left out entirely.
        masterProduct?.categories?.take(categoryKeys.size)?.forEachIndexed { index, category ->
            params += categoryKeys[index] to (category?.displayName?.lowercase(Locale.getDefault()) ?: "")
        }

        params += "quantity" to quantity
        params += "price" to (selectedItem?.price?.price ?: 0.0)
        params += "currency" to (currency ?: "")
        return params
    }
}

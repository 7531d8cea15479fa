/*
 * Data-binding adapters that fill order layouts from order items. The "bindOrderStatus" attribute
 * fills a summary row from a CompleteOrderItem: Picasso loads its image behind a placeholder, and
 * text views receive the street address, creation date, status name, priced total and item count.
 * The "bindOrderItem" attribute fills an active-order row with an ActiveOrderItem's image and
 * status name.
 */
package com.gallavex.remote_order.order.summary

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso
import com.gallavex.remote_order.RemoteOrderResources
import com.gallavex.remote_order.ViewIds
import com.gallavex.remote_order.order.item.detail.ActiveOrderItem
import com.gallavex.remote_order.order.item.detail.CompleteOrderItem

object OrderViewBinders {

    @BindingAdapter("bindOrderStatus")
    @JvmStatic
    fun bindOrderSummary(orderSummary: ConstraintLayout, item: CompleteOrderItem?) {
        // Picasso is called only for a non-empty image, so a null item or a null or empty image
        // leaves the ImageView's current picture in place.
        if (!item?.image.isNullOrEmpty()) Picasso.get().load(item?.image).placeholder(RemoteOrderResources.placeholder).into(orderSummary.findViewById<ImageView>(ViewIds.orderImage))
        // A null item gives null to each TextView, and setText treats that as empty text.
        orderSummary.findViewById<TextView>(ViewIds.shopName).text = item?.streetAddress1
        orderSummary.findViewById<TextView>(ViewIds.date).text = item?.creationDate
        orderSummary.findViewById<TextView>(ViewIds.orderComplete).text = item?.statusName
        orderSummary.findViewById<TextView>(ViewIds.price).text = item?.priceWithCurrency
        orderSummary.findViewById<TextView>(ViewIds.productsCount).text = item?.totalItems.toString()

    }

    @BindingAdapter("bindOrderItem")
    @JvmStatic
    fun bindOrderStatus(orderStatus: ConstraintLayout, item: ActiveOrderItem?) {
        // Uses the same load rule as the summary row, but targets the status image view.
        if (!item?.image.isNullOrEmpty()) Picasso.get().load(item?.image).placeholder(RemoteOrderResources.placeholder).into(orderStatus.findViewById<ImageView>(ViewIds.orderStatusImage))
        orderStatus.findViewById<TextView>(ViewIds.order_status).text = item?.statusName
    }

}

package com.gallavex.remote_order.menu.binding.holder

import android.view.View
import com.gallavex.remote_order.binding.OrderItemBinding2
import com.gallavex.remote_order.customisation.MenuItem2

class ProductItemViewHolder(private val binding: OrderItemBinding2) : MenuItemViewHolder(binding) {
    /**
     * Sold-out products cannot be selected.
     */
    override val isSelectable: Boolean
        get() = !isSoldOut()

    override fun bindItem(menuItem: MenuItem2) {
        val view = binding

        menuItem.masterProduct?.let {
            view.productTitle.text = it.displayName
            view.productDescription.text = it.productDescription
        }

        view.nutValue.text = getNutritionStr()
        view.priceValue.text = getPriceStr()

        // A sold-out row replaces price and nutrition with the message and fades the title,
        // description and image to half opacity.
        if (isSoldOut()) {
            view.warningMark.visibility = View.VISIBLE
            view.soldOutText.text = menuItem.soldOutStr
            view.soldOutText.visibility = View.VISIBLE
            view.nutValue.visibility = View.GONE
            view.priceValue.visibility = View.GONE
            view.productTitle.alpha = 0.5f
            view.productDescription.alpha = 0.5f
            view.productImage.alpha = 0.5f
        }
        loadImage(view.productImage)


    }
}

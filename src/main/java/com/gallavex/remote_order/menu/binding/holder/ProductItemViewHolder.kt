/*
 * Binds a product row with name, description, nutrition and price. A sold-out product hides
 * nutrition and price, shows its sold-out message and a trailing icon, dims the text and image,
 * and cannot be selected.
 */
package com.gallavex.remote_order.menu.binding.holder

import android.view.View
import com.gallavex.remote_order.binding.OrderItemBinding2
import com.gallavex.remote_order.customisation.MenuItem as MenuItem2

class ProductItemViewHolder(private val binding: OrderItemBinding2) : MenuItemViewHolder(binding) {
    override val isSelectable: Boolean
        get() = !isSoldOut()

    override fun bindItem(menuItem: MenuItem2) {
        val view = binding

        // Without a master product, the title and subtitle keep whatever text they had before.
        menuItem.masterProduct?.let {
            view.titleText.text = it.displayName
            view.subtitleText.text = it.productDescription
        }

        // The nutrition text goes into quantityText.
        view.quantityText.text = getNutritionStr()
        view.priceText.text = getPriceStr()

        // Each branch resets every visibility and alpha it touches, so recycled rows show the
        // current item's state.
        if (isSoldOut()) {
            view.trailingIcon.visibility = View.VISIBLE
            view.totalText.text = menuItem.soldOutStr
            view.totalText.visibility = View.VISIBLE
            view.quantityText.visibility = View.GONE
            view.priceText.visibility = View.GONE
            view.titleText.alpha = 0.5f
            view.subtitleText.alpha = 0.5f
            view.iconView.alpha = 0.5f
        } else {
            view.trailingIcon.visibility = View.GONE
            view.totalText.visibility = View.GONE
            view.quantityText.visibility = View.VISIBLE
            view.priceText.visibility = View.VISIBLE
            view.titleText.alpha = 1f
            view.subtitleText.alpha = 1f
            view.iconView.alpha = 1f
        }
        loadImage(view.iconView)


    }
}

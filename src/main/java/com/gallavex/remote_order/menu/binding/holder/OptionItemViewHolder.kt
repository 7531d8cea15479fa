/*
 * Binds an option row. The title comes from the side group, or else the customisation group, with
 * the position appended. A non-empty item title takes the price slot. A sold-out option is dimmed,
 * shows its message and a chevron, and cannot be selected.
 */
package com.gallavex.remote_order.menu.binding.holder

import android.view.View
import com.gallavex.remote_order.binding.OrderItemBinding3
import com.gallavex.remote_order.customisation.MenuItem as MenuItem2

class OptionItemViewHolder(private val binding: OrderItemBinding3) : MenuItemViewHolder(binding) {

    override val isSelectable: Boolean
        get() = !isSoldOut()

    override fun bindItem(menuItem: MenuItem2) {
        val view = binding
        val title = (menuItem.sideGroup ?: menuItem.customisationGroup)?.displayName
        title?.let {
            // A display name of "Sauce" with position 2 shows as "Sauce(2)".
            if (menuItem.position != null)
                view.titleView.text = "$it(${menuItem.position})"
            else
                view.titleView.text = it
        }
        // When a title is present, the subtitle is not written, so it keeps whatever text it had
        // before.
        if (menuItem.title.isNullOrEmpty()) {
            view.priceView.text = getPriceStr()
            view.subtitleView.text = getNutritionStr()
        } else {
            view.priceView.text = menuItem.title
        }
        // Both branches set every visibility, text and alpha, so a recycled row never carries over
        // the dimming from a previous item.
        if (isSoldOut()) {
            view.chevronView.visibility = View.VISIBLE
            view.detailView.text = menuItem.soldOutStr
            view.detailView.visibility = View.VISIBLE
            view.priceView.alpha = 0.5f
            view.titleView.alpha = 0.5f
            view.iconView.alpha = 0.5f
        } else {
            view.chevronView.visibility = View.GONE
            view.detailView.text = null
            view.detailView.visibility = View.GONE
            view.priceView.alpha = 1f
            view.titleView.alpha = 1f
            view.iconView.alpha = 1f
        }
        loadImage(view.iconView)
    }
}

package com.gallavex.remote_order.menu.binding.holder

import android.view.View
import com.gallavex.common.util.isNullOrEmpty
import com.gallavex.remote_order.binding.TitleWithIconBinding
import com.gallavex.remote_order.menu.customisation.MenuItem

class SimpleItemHolder(private val binding: TitleWithIconBinding) : MenuItemViewHolder(binding) {

    /**
     * Group header rows are never selectable.
     */
    override fun isSelectable(): Boolean = false

    override fun bindItem(menuItem: MenuItem) {
        binding.title.text = menuItem.customisationGroup?.displayName
        if (!menuItem.label.isNullOrEmpty()) {
            binding.subTitle.visibility = View.VISIBLE
            binding.subTitle.text = menuItem.label
            // maxCount is used as a drawable resource id. The icon only shows alongside a
            // non-empty label.
            menuItem.maxCount?.toInt()?.let {
                binding.titleImage.visibility = View.VISIBLE
                binding.titleImage.setImageResource(it)
            }
        }
    }
}

/*
 * Base RecyclerView holder for menu rows. bind stores the item first and then calls the subclass's
 * bindItem, so the protected price, nutrition, image and sold-out helpers all read that stored
 * item. Calling any helper before bind throws, because the lateinit field is still unset. Each
 * subclass decides isSelectable on its own.
 */
package com.gallavex.remote_order.menu.binding.holder

import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.gallavex.remote_order.RemoteOrderResources
import com.gallavex.remote_order.customisation.MenuItem as MenuItem2
import com.gallavex.remote_order.customisation.MenuItemType
import app.summary.ReceiptFormatter

abstract class MenuItemViewHolder(private val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set only by bind and replaced each time the holder is recycled.
     */
    private lateinit var menuItem: MenuItem2

    abstract val isSelectable: Boolean

    protected abstract fun bindItem(menuItem: MenuItem2)

    /**
     * Returns null when there is no master product or product list, and "" when the index is past
     * the end, for example index 1 with a single product.
     */
    protected fun getNutritionStr(index: Int = 0): String? {
        val p = menuItem.masterProduct
        val products = p?.products ?: return null
        return when (index < products.size) {
            true -> {
                val p = products[index]
                ReceiptFormatter.formatItems(p)
            }
            false -> ""
        }
    }

    /**
     * Returns an image URL: the category image for a subcategory and the thumbnail for a product.
     */
    private fun getItemName(): String? {
        return when (menuItem.type) {
            MenuItemType.Subcategory -> menuItem.sideGroup?.categoryImage?.url
            MenuItemType.Product -> menuItem.masterProduct?.thumbImage?.url
            else -> null
        }
    }

    protected fun loadImage(target: ImageView) {
        // When no URL exists, the placeholder resource itself is loaded as the image, so a
        // recycled row never keeps an old picture.
        val url = getItemName().isNullOrEmpty()
        if (url) {
            Picasso.get().load(RemoteOrderResources.productPlaceholder).into(target)
        } else {
            getItemName()?.let {
                // fit() scales the image down to the target's measured size.
                Picasso.get().load(it).fit().placeholder(RemoteOrderResources.productPlaceholder).into(target)
            }
        }
    }

    /**
     * Follows the same null and "" rules as getNutritionStr.
     */
    protected fun getPriceStr(index: Int = 0): String? {
        val menuItem = menuItem
        val p = menuItem.masterProduct
        val products = p?.products ?: return null
        return when (index < products.size) {
            true -> {
                val p = products[index]
                ReceiptFormatter.formatTotal(p, menuItem.description)
            }
            false -> ""
        }
    }

    // Only an item with a sold-out message counts as sold out.
    protected fun isSoldOut(): Boolean {
        // A null soldOutStr gives null here, not false, so it also counts as not sold out. With a
        // message, the item is sold out only when its master product is unavailable or partially
        // unavailable.
        val unavailableStr = menuItem.soldOutStr?.isNullOrBlank()
        val mp = if (unavailableStr == false) menuItem else null
        return mp?.masterProduct?.let {
            it.unavailable == true || it.partiallyUnavailable
        } ?: false
    }

    /**
     * The item must be stored before bindItem runs, because the helpers that bindItem calls read
     * it.
     */
    fun bind(menuItem: MenuItem2) {
        this.menuItem = menuItem
        bindItem(menuItem)
    }

    fun getMenuItem(): MenuItem2 = menuItem

    fun getBinding(): ViewDataBinding = binding
}

/*
 * Binds a customisable menu item with two build types into a two-sided switch-button row. bindItem
 * fills the texts from the master product and from getNutritionStr/getPriceStr for indexes 0 and
 * 1, resets every toggled view to a default visibility and alpha, and then chooses one of three
 * looks: whole item sold out, one side sold out, or an active switch. Choosing a tab goes through
 * BuildTypeListener, which writes the chosen build type and its matching product onto the shared
 * master product and then clicks the row's root view.
 */
package com.gallavex.remote_order.menu.binding.holder

import android.util.Log
import android.view.View
import app.menu.model.MenuProduct
import com.gallavex.common.analytics.unavailableBuildCount
import com.gallavex.remote_order.binding.SwitchButtonBinding
import com.gallavex.remote_order.customisation.MenuItem
import java.util.Locale
import lib.kingja.switchbutton.SwitchMultiButton

class CustomizableItemHolder(
    private val binding: SwitchButtonBinding
) : MenuItemViewHolder(binding) {

    override fun bindItem(menuItem: MenuItem) {
        val masterProduct = menuItem.masterProduct
        // Null display names are dropped, so this array can be shorter than buildTypes; it is null
        // when masterProduct or buildTypes is null.
        val buildTypeStringList =
            masterProduct?.buildTypes?.mapNotNull { it?.displayName?.uppercase(Locale.getDefault()) }
                ?.toTypedArray()

        masterProduct?.apply {
            binding.descriptionText.text = displayName
            binding.nameText.text = productDescription
        }
        loadImage(binding.thumbnailImage)
        binding.priceText.text = getNutritionStr(index = 0)
        binding.primaryText.text = getPriceStr(index = 0)
        binding.quantityText.text = getNutritionStr(index = 1)
        binding.secondaryText.text = getPriceStr(index = 1)
        // This reset makes each bind start from the same state, so views shown, hidden or dimmed
        // by an earlier bindItem call on this holder do not carry over.
        binding.apply {
            switchButton.visibility = View.VISIBLE
            priceText.visibility = View.VISIBLE
            primaryText.visibility = View.VISIBLE
            quantityText.visibility = View.VISIBLE
            secondaryText.visibility = View.VISIBLE
            infoIcon.visibility = View.GONE
            discountText.visibility = View.GONE
            closeIcon.visibility = View.GONE
            totalText.visibility = View.GONE
            rightPanel.visibility = View.GONE
            subtitleText.visibility = View.GONE
            leftPanel.visibility = View.GONE
            titleText.visibility = View.GONE
            descriptionText.alpha = 1f
            thumbnailImage.alpha = 1f
            nameText.alpha = 1f
        }
        if (this.isSoldOut()) {
            binding.switchButton.visibility = View.INVISIBLE
            // Three cases: more than one unavailable product means the whole item is sold out;
            // exactly one marks only that side; none leaves the switch invisible with both sides
            // shown.
            val unavailableProducts = masterProduct?.products?.filter { it?.isUnavailable == true }
            if (unavailableProducts != null) {
                if (unavailableProducts.size > 1)
                    bindSoldOut(menuItem)
                else {
                    // Example: products [A unavailable, B available] gives a list of size 1, so
                    // A's side is marked sold out. The "---" pair stands in when no names could be
                    // built.
                    unavailableProducts.firstOrNull()?.let { lastProduct ->
                        this.bindSoldOutSide(menuItem, lastProduct, buildTypeStringList ?: arrayOf("---", "---"))
                    }
                }
            }
        } else {
            // When no names exist, the switch gets no text or listener.
            buildTypeStringList?.let { buildTypeArr ->
                if (buildTypeArr.size > 1)
                    binding.switchButton.apply {
                        // The switch always starts on the first tab, whatever build type was
                        // selected before.
                        setSelectedTab(0)
                        setText(*buildTypeArr)
                        setOnSwitchListener(BuildTypeListener(binding, this@CustomizableItemHolder, menuItem))
                    }
                else {
                    // A single name cannot fill both tabs, so the row falls back to the sold-out
                    // look.
                    bindSoldOut(menuItem)
                    Log.e(binding.javaClass.name, "In error state, build arr less than 1${buildTypeArr.size}")
                }
            }
        }
    }

    /**
     * Example: with unavailableBuildCount 2 the item is not selectable; with 0 or 1, or with no
     * master product, it is.
     */
    override val isSelectable: Boolean get() {
        return getMenuItem().masterProduct?.let {
            it.unavailableBuildCount() != BUILD_TYPES_COUNT
        } ?: true
    }

    // Marks the side of the given product as sold out and offers the other build type as available.
    private fun bindSoldOutSide(menuItem: MenuItem, product: MenuProduct, names: Array<String>) {
        binding.apply {
            // Index 0 is the first side; any other index, including -1 when the product is not in
            // the list, takes the second side.
            when (menuItem.masterProduct?.products?.indexOf(product) ?: 0) {
                0 -> {
                    closeIcon.visibility = View.VISIBLE
                    totalText.visibility = View.VISIBLE
                    totalText.text = menuItem.soldOutStr
                    rightPanel.visibility = View.VISIBLE
                    subtitleText.visibility = View.VISIBLE
                    subtitleText.text = names.getOrNull(1) ?: "---"
                    priceText.visibility = View.INVISIBLE
                    primaryText.visibility = View.INVISIBLE
                }
                else -> {
                    infoIcon.visibility = View.VISIBLE
                    discountText.visibility = View.VISIBLE
                    discountText.text = menuItem.soldOutStr
                    leftPanel.visibility = View.VISIBLE
                    titleText.visibility = View.VISIBLE
                    titleText.text = names.getOrNull(0) ?: "---"
                    quantityText.visibility = View.INVISIBLE
                    secondaryText.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun bindSoldOut(menuItem: MenuItem) {
        binding.apply {
            infoIcon.visibility = View.VISIBLE
            discountText.visibility = View.VISIBLE
            discountText.text = menuItem.soldOutStr
            priceText.visibility = View.GONE
            primaryText.visibility = View.GONE
            quantityText.visibility = View.GONE
            secondaryText.visibility = View.GONE
            switchButton.visibility = View.GONE
            descriptionText.alpha = 0.5f
            thumbnailImage.alpha = 0.5f
            nameText.alpha = 0.5f
        }
    }


    class BuildTypeListener(
        private val binding: SwitchButtonBinding,
        private val holder: CustomizableItemHolder,
        private val menuItem: MenuItem
    ) : SwitchMultiButton.OnSwitchListener {
        override fun onSwitch(position: Int, name: String?) {
            // Throws a NullPointerException if masterProduct is null.
            menuItem.masterProduct!!.apply {
                // The tab position indexes buildTypes directly. The product is the first one whose
                // build type id matches, or null if none does.
                selectedBuildType = buildTypes?.get(position)
                selectedProduct = products?.find {
                    it?.buildType?.id == selectedBuildType?.id
                }
            }
            // The selection is passed on as a click on the row's root view, so its click handler
            // sees the updated product.
            binding.root.performClick()
        }
    }

    private companion object {
        /**
         * This matches the two sides the layout can show.
         */
        const val BUILD_TYPES_COUNT = 2
    }
}

/*
 * Feeds a RecyclerView with menu items and picks one of five layouts for each item.
 * getItemViewType turns the item's type, build types and description into an ordinal of the
 * private MenuViewType. onCreateViewHolder turns that ordinal back into a holder with the matching
 * binding. onBindViewHolder binds the item and wires a click handler that calls onItemClicked.
 * Items come from the ListAdapter's currentList, which CategoryDiffCallback diffs. categoryAt and
 * indexOfCategory map between list positions and the items' customisationGroup.
 */
package com.gallavex.remote_order.menu.presentation.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.menu.model.Category
import com.gallavex.common.analytics.unavailableBuildCount
import com.gallavex.remote_order.binding.OrderItemBinding2 as MenuItemDetailedBinding
import com.gallavex.remote_order.binding.SingleTextBinding as MenuItemFooterBinding
import com.gallavex.remote_order.binding.TitleWithIconBinding as MenuItemHeaderBinding
import com.gallavex.remote_order.binding.OrderItemBinding3 as MenuItemMinimalBinding
import com.gallavex.remote_order.binding.SwitchButtonBinding as MenuItemSubBinding
import com.gallavex.remote_order.customisation.MenuItem as MenuItem2
import com.gallavex.remote_order.customisation.MenuItemType
import com.gallavex.remote_order.menu.binding.holder.BlankItemViewHolder
import com.gallavex.remote_order.menu.binding.holder.CustomizableItemHolder
import com.gallavex.remote_order.menu.binding.holder.MenuItemViewHolder
import com.gallavex.remote_order.menu.binding.holder.OptionItemViewHolder
import com.gallavex.remote_order.menu.binding.holder.ProductItemViewHolder
import com.gallavex.remote_order.menu.binding.holder.SimpleItemHolder
import com.gallavex.remote_order.menu.category.CategoryDiffCallback

class MenuAdapter(val onItemClicked: (MenuItem2) -> Unit) : ListAdapter<MenuItem2, MenuItemViewHolder>(CategoryDiffCallback()) {


    /**
     * Checks run in order, so a Header or Footer item wins over its product data. An item with
     * more than one build type goes to Detailed when unavailableBuildCount() is above 1 and to
     * MultiBuild otherwise. For example, 3 build types with 2 unavailable gives Detailed, and 3
     * with 1 unavailable gives MultiBuild. A missing item fails every check, because the size
     * falls back to 0 and a null description counts as empty, so it ends as Minimal.
     */
    private fun viewTypeForPosition(position: Int): Int {

        val menuItem = itemAt(position)

        return when {

            menuItem?.type == MenuItemType.Header -> MenuViewType.Header.ordinal

            menuItem?.type == MenuItemType.Footer -> MenuViewType.Footer.ordinal

            (menuItem?.masterProduct?.buildTypes?.size ?: 0) > 1 -> {
                if ((menuItem?.masterProduct?.unavailableBuildCount() ?: 0) > 1) {
                    MenuViewType.Detailed.ordinal
                } else {
                    MenuViewType.MultiBuild.ordinal
                }
            }

            // This is only reached with at most one build type, so a single-build product with a
            // non-empty description gets Detailed.
            menuItem?.masterProduct?.productDescription.isNullOrEmpty().not() -> MenuViewType.Detailed.ordinal

            else -> MenuViewType.Minimal.ordinal
        }
    }

    /**
     * getOrNull returns null for a position outside currentList instead of throwing, and every
     * caller handles that null.
     */
    private fun itemAt(position: Int): MenuItem2? {
        return currentList.getOrNull(position)
    }

    fun categoryAt(position: Int): Category? {
        return itemAt(position)?.customisationGroup
    }

    /**
     * Compares with equals, returns the first match when several items share a category, and
     * returns -1 when none match.
     */
    fun indexOfCategory(category: Category) : Int {
        return currentList.indexOfFirst {
            it.customisationGroup == category
        }
    }

    override fun onBindViewHolder(
        viewHolder: MenuItemViewHolder,
        position: Int
    ) {
        // If no item is at the position, nothing is bound and the old click listener stays.
        itemAt(position)?.let {
            viewHolder.bind(it)
            // The listener asks the holder for its item and its isSelectable flag at click time,
            // not when binding, so it does not use the item `it` bound here.
            viewHolder.getBinding().root.setOnClickListener {
                val menuItem = viewHolder.getMenuItem()
                if (viewHolder.isSelectable) {
                    onItemClicked(menuItem)
                }
            }
        }
    }

    // The view type is the MenuViewType ordinal chosen from the item at that position
    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): MenuItemViewHolder {
        // Minimal has no branch of its own, so it falls to else, along with any ordinal outside
        // the enum.
        return when (MenuViewType.values().getOrNull(viewType)) {


            MenuViewType.Header -> SimpleItemHolder(
                binding = MenuItemHeaderBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            MenuViewType.MultiBuild -> CustomizableItemHolder(
                binding = MenuItemSubBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
            MenuViewType.Detailed -> ProductItemViewHolder(
                binding = MenuItemDetailedBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )
            MenuViewType.Footer -> BlankItemViewHolder(
                binding = MenuItemFooterBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                )
            )

            else -> {
                OptionItemViewHolder(
                    binding = MenuItemMinimalBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false
                    )
                )
            }
        }
    }

    /**
     * The view type follows the item's kind, so a recycled holder is only reused for an item of
     * the same layout.
     */
    override fun getItemViewType(position: Int) = viewTypeForPosition(position)

    /**
     * Only the ordinals are used, as view-type ints. Both directions go through ordinal, so
     * reordering the entries keeps them consistent.
     */
    private enum class MenuViewType {
        Header,
        MultiBuild,
        Detailed,
        Minimal,
        Footer
    }
}

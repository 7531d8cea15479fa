/*
 * Lays out customisation groups as one flat list: each group is a title row followed by one row
 * per option, and up to two extra rows follow the last group. Setting groups rebuilds a table of
 * starting positions, which getItemAt searches to turn a position into a CustomisableProductState
 * for both view types and binding. Holders change selections and call refreshGroup, which rebinds
 * only that group's rows. Of the public properties, only the groups setter notifies, so the flags
 * and seriesType only show once something rebinds.
 */
package com.gallavex.remote_order.menu.presentation.customisableProduct

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gallavex.remote_order.binding.HeaderTextBinding as CustomisableItemDisclaimerBinding
import com.gallavex.remote_order.binding.CheckoutOptionBinding as CustomisableItemOptionBinding
import com.gallavex.remote_order.binding.CustomisableItemSubwaySeriesBinding
import com.gallavex.remote_order.binding.CustomisableItemSubwaySeriesSubBinding
import com.gallavex.remote_order.binding.CustomisableItemSubwaySeriesWrapBinding
import com.gallavex.remote_order.binding.CustomisableItemTitleBinding
import com.gallavex.remote_order.customisation.CustomisationGroup
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewHolder.CtaViewHolder
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewHolder.DisclaimerViewHolder
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewHolder.OptionViewHolder
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewHolder.TitleViewHolder
import com.gallavex.remote_order.menumodel.SandwichType

/**
 * Receives the adapter's seriesType when the call-to-action row is clicked; the default does
 * nothing.
 */
class CustomisableProductAdapter(
    private val createOwnSubwaySeriesCTA: (SandwichType) -> Unit = { _ -> },
) : RecyclerView.Adapter<CustomisableProductViewHolder>() {

    var groups: List<CustomisationGroup> = emptyList()
        set(value) {
            field = value
            // Entry i is the position of group i's title and the last entry is the first row after
            // all groups; lastOrNull reads the list being built, so groups with 2 and 3 options
            // give [0, 3, 7].
            groupOffsets = buildList {
                add(0)
                value.forEach { add(it.options.size + 1 + (lastOrNull() ?: 0)) }
            }
            // Runs after groupOffsets is rebuilt so the recount uses the new offsets.
            notifyDataSetChanged()
        }

    var hasTopBlock: Boolean = false
    var hasBottomBlock: Boolean = false
    // Read only when an option holder is created, so existing holders keep the old value.
    var multiSelectable: Boolean = false
    var seriesType: SandwichType = SandwichType.OTHER

    private var groupOffsets: List<Int> = emptyList()
    private val trailingContentStart: Int get() = groupOffsets.lastOrNull() ?: 0
    private val extraItemCount: Int get() = (if (hasTopBlock) 1 else 0) + (if (hasBottomBlock) 1 else 0)

    // With offsets [0, 3, 7] and both flags set this is 9.
    override fun getItemCount(): Int = trailingContentStart + extraItemCount

    private fun getItemAt(position: Int): CustomisableProductState = when {
        // With hasBottomBlock, position trailingContentStart is Loading and the next is Empty;
        // with only hasTopBlock, trailingContentStart is Empty.
        position == trailingContentStart ->
            if (hasBottomBlock) CustomisableProductState.Loading else CustomisableProductState.Empty
        position == trailingContentStart + 1 ->
            CustomisableProductState.Empty
        else -> {
            // The last offset not above position gives the group: position 4 in [0, 3, 7] is group
            // 1 at in-group position 1, its first option.
            val groupIndex = groupOffsets.indexOfLast { it <= position }
            val group = groups[groupIndex]
            val inGroupPosition = position - groupOffsets[groupIndex]
            if (inGroupPosition == 0) CustomisableProductState.Title(group)
            else CustomisableProductState.Modifier(group, group.options[inGroupPosition - 1])
        }
    }

    // onCreateViewHolder has no branch for 2, so its else creates the OptionViewHolder.
    override fun getItemViewType(position: Int): Int = when (getItemAt(position)) {
        is CustomisableProductState.Title    -> 1
        is CustomisableProductState.Modifier -> 2
        CustomisableProductState.Empty       -> 3
        CustomisableProductState.Loading     -> 4
    }

    override fun onBindViewHolder(holder: CustomisableProductViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomisableProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> TitleViewHolder(CustomisableItemTitleBinding.inflate(inflater, parent, false)) { group ->
                refreshGroup(group)
            }
            3 -> DisclaimerViewHolder(CustomisableItemDisclaimerBinding.inflate(inflater, parent, false))
            4 -> {
                val binding: ViewBinding = when (seriesType) {
                    SandwichType.SUB -> CustomisableItemSubwaySeriesSubBinding.inflate(inflater, parent, false)
                    SandwichType.WRAP -> CustomisableItemSubwaySeriesWrapBinding.inflate(inflater, parent, false)
                    else -> CustomisableItemSubwaySeriesBinding.inflate(inflater, parent, false)
                }
                CtaViewHolder(binding) {
                    // seriesType is read at click time, not when the holder was created.
                    createOwnSubwaySeriesCTA(seriesType)
                }
            }
            else -> OptionViewHolder(CustomisableItemOptionBinding.inflate(inflater, parent, false), { group ->
                refreshGroup(group)
            }, multiSelectable)
        }
    }

    private fun refreshGroup(group: CustomisationGroup) {
        // Counts the rows of every group before the first one equal to group; with no match it
        // lands on trailingContentStart.
        val changedPosition = groups.takeWhile { it != group }.sumOf { it.options.size + 1 }
        notifyItemRangeChanged(changedPosition, 1 + group.options.size)
    }
}

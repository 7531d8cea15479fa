/*
 * Shows a flat scrolling list of customisation groups, each as one title row followed by one row
 * per option. setGroups stores the groups, works out where each group starts and redraws
 * everything. Every position is then mapped back to a group and an option through those start
 * offsets. Both row kinds receive refreshGroup, so a change made inside a row redraws every row of
 * its group.
 */
package com.gallavex.remote_order.meal_deals.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.remote_order.binding.CustomisableItemTitleBinding
import com.gallavex.remote_order.binding.OptionRowBinding as MealdealItemOptionBinding
import com.gallavex.remote_order.customisation.CustomisationGroup

class MealDealAdapter : RecyclerView.Adapter<MealDealViewHolder>() {

    private var groups: List<CustomisationGroup> = listOf()
    // Position of each group's title row, followed by the total item count
    private var optionOffsets: List<Int> = listOf()

    private val totalItemCount: Int
        get() {
            // Zero both before setGroups has run and after it receives an empty list, since the
            // offsets then hold only 0.
            return optionOffsets.lastOrNull() ?: 0
        }

    private fun getItemAt(position: Int): MealDealItem {
        // Picks the last group that starts at or before position; with offsets [0, 3, 7], position
        // 4 gives group 1 and local row 1, its first option.
        val groupIndex = optionOffsets.indexOfLast {
            it <= position
        }
        val group = groups[groupIndex]
        val pos = position - optionOffsets[groupIndex]
        return if (pos == 0)
            MealDealItem.Title(group)
        else MealDealItem.Modifier(group, group.options[pos - 1])
    }

    private fun refreshGroup(group: CustomisationGroup) {
        // The group's start is the sum of the row counts of the groups before its first equal
        // match in the list.
        val pos = groups.takeWhile { it != group }.sumOf { 1 + it.options.size }
        notifyItemRangeChanged(pos, 1 + group.options.size)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItemAt(position)) {
            is MealDealItem.Title -> 1
            is MealDealItem.Modifier -> 2
        }
    }

    override fun onBindViewHolder(holder: MealDealViewHolder, position: Int) {
        holder.bind(getItemAt(position))
    }

    override fun getItemCount() = totalItemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MealDealViewHolder =
        when (viewType) {
            1 -> MealDealViewHolder.TitleViewHolder(
                CustomisableItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                ::refreshGroup)
            else ->
                MealDealViewHolder.OptionViewHolder(
                    MealdealItemOptionBinding.inflate(LayoutInflater.from(parent.context),
                    parent,
                    false
                ), updateNotifier = ::refreshGroup)
        }

    fun setGroups(value: List<CustomisationGroup>) {
        groups = value
        optionOffsets = listOf(0)
            .plus(groups.mapIndexed { _, group ->
                1 + group.options.size
            }.runningReduce { acc, i ->
                acc + i
            })
        notifyDataSetChanged()
    }
}

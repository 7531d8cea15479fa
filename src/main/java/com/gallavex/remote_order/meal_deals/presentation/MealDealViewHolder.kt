/*
 * Binds the two row kinds of the meal deal list and turns taps into changes on the customisation
 * group shown. A title row offers select-all and deselect-all. An option row shows the option's
 * text, a radio button or check box, and a two-sided toggle for the option's modifier. Each change
 * is written to the group or option first and then reported through updateNotifier, so the list
 * can redraw the group and enabled states and button visibility follow the new selection.
 */
package com.gallavex.remote_order.meal_deals.presentation

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.remote_order.AppColors
import com.gallavex.remote_order.binding.CustomisableItemTitleBinding
import com.gallavex.remote_order.binding.OptionRowBinding as MealdealItemOptionBinding
import com.gallavex.remote_order.customisation.CustomisationGroup
import com.gallavex.remote_order.customisation.CustomisationOption
import com.gallavex.ui.common.TabButton

sealed class MealDealViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * Each holder ignores items of the other kind, so the adapter must pair each view type with
     * the matching item.
     */
    abstract fun bind(item: MealDealItem)

    class TitleViewHolder(private val binding: CustomisableItemTitleBinding, private val updateNotifier: (CustomisationGroup) -> Unit) :
        MealDealViewHolder(binding.root) {

        override fun bind(item: MealDealItem) {
            if (item is MealDealItem.Title) {
                val group = item.group
                binding.name.text = group.title
                binding.instructions.text = group.instructions
                // Listeners are reset on every bind, so a recycled row acts on the group it now
                // shows.
                binding.selectAll.setOnClickListener {
                    group.setAllSelected(true)
                    updateNotifier(group)
                }
                // Select-all shows while some option is unselected; deselect-all, below, shows
                // only while allOptionsSelected holds.
                binding.selectAll.visibility =
                    if (group.hasUnselectedOption()) View.VISIBLE else View.GONE
                binding.deselectAll.setOnClickListener {
                    group.setAllSelected(false)
                    updateNotifier(group)
                }
                binding.deselectAll.visibility =
                    if (group.allOptionsSelected()) View.VISIBLE else View.GONE
            }
        }
    }

    class OptionViewHolder(private val binding: MealdealItemOptionBinding, private val updateNotifier: (CustomisationGroup) -> Unit) :
        MealDealViewHolder(binding.root) {

        override fun bind(item: MealDealItem) {
            if (item is MealDealItem.Modifier) {
                // A row with no option clears what it last showed and detaches its listeners.
                val option = item.option
                if (option == null) {
                    binding.rootLayout.setOnClickListener(null)
                    binding.radioButton.setOnCheckedChangeListener(null)
                    binding.checkBox.setOnCheckedChangeListener(null)
                    binding.tabButton.selectionListener = null
                    binding.radioButton.visibility = View.GONE
                    binding.checkBox.visibility = View.GONE
                    binding.tabButton.visibility = View.GONE
                    binding.nameText.text = null
                    binding.priceText.text = null
                    binding.statusText.visibility = View.GONE
                    binding.caloriesText.visibility = View.GONE
                    binding.sizeText.visibility = View.GONE
                    return
                }

                bindOptionText(option)
                bindModifierSelector(item.group, option)
                bindChoiceModifier(item.group, option)
                bindHighlight(item.group, option)

            }
        }

        private fun bindChoiceModifier(group: CustomisationGroup, option: CustomisationOption) {
            // A single-choice group shows a radio button and any other group shows a check box, so
            // exactly one of the two is visible.
            binding.radioButton.visibility =
                if (group.isSingleChoice()) View.VISIBLE else View.GONE
            binding.checkBox.visibility =
                if (!group.isSingleChoice()) View.VISIBLE else View.GONE
            val button =
                if (group.isSingleChoice()) binding.radioButton else binding.checkBox
            // Detached first so that setting isChecked for display does not run the previous
            // listener, which after recycling could belong to another option.
            button.setOnCheckedChangeListener(null)
            button.isChecked = option.isSelected
            // Skips the check animation so a rebound row shows its state at once.
            button.jumpDrawablesToCurrentState()
            // A selected option stays enabled so it can be cleared; any other option needs room
            // left in the group and must not be sold out, so a sold-out unselected option is
            // disabled.
            button.isEnabled =
                option.isSelected || (group.canSelectMore() && !option.soldOut)
            button.setOnCheckedChangeListener { _, isChecked ->
                if (group.isSingleChoice())
                    group.setAllSelected(false)
                option.setSelected(isChecked)
                option.selectionCallback(isChecked)
                updateNotifier(group)
            }
            binding.rootLayout.setOnClickListener {
                // Tapping anywhere on the row toggles the enabled button, which fires the listener
                // above.
                if (button.isEnabled)
                    button.toggle()
            }
        }

        private fun bindOptionText(option: CustomisationOption) {
            binding.nameText.text = option.name
            binding.nameText.setTextColor(
                ContextCompat.getColor(
                    binding.nameText.context,
                    if (option.soldOut) AppColors.soldOutText else AppColors.availableText
                )
            )
            binding.priceText.text = option.price
            // A sold-out option shows a status line and has its name drawn in the sold-out colour.
            binding.statusText.visibility = if (option.soldOut) View.VISIBLE else View.GONE
            binding.caloriesText.text = option.nutrition
            binding.caloriesText.visibility =
                if (option.nutrition.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.sizeText.text = option.bottleDepositText
            binding.sizeText.visibility =
                if (option.bottleDepositText.isNullOrEmpty())
                    View.GONE else View.VISIBLE
        }

        private fun bindHighlight(group: CustomisationGroup, option: CustomisationOption) {
            binding.divider.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context, if (group.options.last() == option)
                        AppColors.selectedHighlight else AppColors.unselectedHighlight)
            )
        }

        private fun bindModifierSelector(group: CustomisationGroup, option: CustomisationOption) {
            val modifier = option.modifier
            if (modifier != null) {
                with (binding.tabButton){
                    // Detached while configuring so that setting selection below does not report a
                    // change.
                    selectionListener = null
                    setButtonConfigs(
                        TabButton.ButtonConfig(
                            false,
                            modifier.enabledText
                        ),
                        TabButton.ButtonConfig(
                            false,
                            modifier.disabledText
                        )
                    )
                    selection = (
                        if (modifier.isChecked())
                            TabButton.Selection.LEFT else TabButton.Selection.RIGHT
                    )
                    // LEFT means the modifier is checked, which matches how selection was set
                    // above.
                    selectionListener = { selection ->
                        val selected = selection == TabButton.Selection.LEFT
                        // Apply the same choice to the modifiers of every option in the group
                        group.options
                            .mapNotNull { groupOption -> groupOption.modifier }
                            .apply {
                                forEach { otherModifier ->
                                    if (otherModifier.isChecked() != selected)
                                        // Only modifiers that differ are changed; ones that
                                        // already match are left untouched.
                                        otherModifier.setChecked(selected)
                                }
                            }
                        modifier.selectionCallback(selected)
                        updateNotifier(group)
                    }
                }
            }
            // Visibility follows hasActiveModifier rather than the null check above, so the toggle
            // can stay hidden even when it has been configured.
            binding.tabButton.visibility =
                if (option.hasActiveModifier()) View.VISIBLE else View.GONE
        }
    }

}

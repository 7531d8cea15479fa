/*
 * Renders each CustomisableProductState kind in its own holder: group titles, selectable options,
 * a fixed disclaimer and a call-to-action. Title and option holders change the CustomisationGroup
 * directly on user input and then call updateNotifier, which rebinds that group's rows so
 * selection counts, enabled states and select-all buttons are recomputed. Each bind clears or
 * replaces listeners on the recycled views before setting checked or tab state, then attaches new
 * listeners tied to the group and option being shown.
 */
package com.gallavex.remote_order.menu.presentation.customisableProduct

import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gallavex.remote_order.AppColors
import com.gallavex.remote_order.ViewIds
import com.gallavex.remote_order.binding.HeaderTextBinding as CustomisableItemDisclaimerBinding
import com.gallavex.remote_order.binding.CheckoutOptionBinding as CustomisableItemOptionBinding
import com.gallavex.remote_order.binding.CustomisableItemTitleBinding
import com.gallavex.remote_order.customisation.CustomisationGroup
import com.gallavex.remote_order.customisation.CustomisationOption
import com.gallavex.ui.common.TabButton
import com.gallavex.ui.common.TextView
import com.gallavex.ui.common.ToggleButton

sealed class CustomisableProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: CustomisableProductState)

    class TitleViewHolder(
        private val binding: CustomisableItemTitleBinding,
        private val updateNotifier: (CustomisationGroup) -> Unit,
    ) : CustomisableProductViewHolder(binding.root) {
        override fun bind(item: CustomisableProductState) {
            // Any other state leaves the row untouched.
            val group = (item as? CustomisableProductState.Title)?.group ?: return
            binding.name.text = group.title
            binding.instructions.text = group.instructions
            // The two buttons rest on separate checks, so both, one or neither may show.
            binding.selectAll.visibility = if (group.hasUnselectedOption()) View.VISIBLE else View.GONE
            binding.deselectAll.visibility = if (group.allOptionsSelected()) View.VISIBLE else View.GONE

            // Replaced on every bind so a recycled row acts on the group it now shows.
            binding.selectAll.setOnClickListener {
                group.setAllSelected(true)
                updateNotifier(group)
            }
            binding.deselectAll.setOnClickListener {
                group.setAllSelected(false)
                updateNotifier(group)
            }
        }
    }

    class OptionViewHolder(
        private val binding: CustomisableItemOptionBinding,
        private val updateNotifier: (CustomisationGroup) -> Unit,
        private val toggleMode: Boolean,
    ) : CustomisableProductViewHolder(binding.root) {
        override fun bind(item: CustomisableProductState) {
            // Another state, or a Modifier whose option is null, binds nothing.
            val s = item as? CustomisableProductState.Modifier ?: return
            val option = s.option ?: return
            bindOptionText(option)
            bindModifierTabs(s.group, option)
            bindChoiceControl(s.group, option)
            bindOptionColor(s.group, option)
        }

        private fun bindOptionText(option: CustomisationOption) {
            binding.label.apply {
                text = option.name
                setTextColor(ContextCompat.getColor(context,
                    if (option.soldOut) AppColors.soldOutOptionText else AppColors.optionText))
            }
            binding.amountView.text = option.price
            // titleView appears only for sold-out options.
            binding.titleView.visibility =
                if (option.soldOut) View.VISIBLE else View.GONE
            binding.subtitle.text = option.nutrition
            binding.subtitle.visibility =
                if (option.nutrition.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        private fun bindModifierTabs(group: CustomisationGroup, option: CustomisationOption) {
            binding.tabButton.apply {
                // The old listener is cleared first so setting configs and selection below cannot
                // reach a listener attached for another option.
                option.modifier?.let { modifier ->
                    selectionListener = null
                    setButtonConfigs(
                        TabButton.ButtonConfig(error = false, text = modifier.enabledText),
                        TabButton.ButtonConfig(error = false, text = modifier.disabledText),
                    )
                    // LEFT means checked, matching enabledText being the first config.
                    selection = if (modifier.isChecked())
                        TabButton.Selection.LEFT
                    else
                        TabButton.Selection.RIGHT

                    // Picking a side moves every modifier in the group to that state, skipping
                    // ones already there, then runs only this modifier's callback and rebinds the
                    // group so the other rows show the same side.
                    selectionListener = { side ->
                        val newChecked = side == TabButton.Selection.LEFT
                        group.options
                            .mapNotNull { it.modifier }
                            .filter { it.isChecked() != newChecked }
                            .forEach { it.setChecked(newChecked) }
                        modifier.selectionCallback(newChecked)
                        updateNotifier(group)
                    }
                }
                // Set even when modifier is null, which hides the tabs on options without one.
                visibility = if (option.hasActiveModifier()) View.VISIBLE else View.GONE
            }
        }

        private fun bindChoiceControl(group: CustomisationGroup, option: CustomisationOption) {
            val isSingle = group.isSingleChoice()

            // Exactly one control is visible: the radio for single choice, otherwise the toggle in
            // toggleMode or else the checkbox.
            binding.radioButton.visibility = if (isSingle) View.VISIBLE else View.GONE
            binding.checkBox.visibility = when {
                isSingle -> View.GONE
                toggleMode -> View.GONE
                else -> View.VISIBLE
            }
            binding.toggleButton.visibility = when {
                isSingle -> View.GONE
                toggleMode -> View.VISIBLE
                else -> View.GONE
            }

            // Choose the active view and its toggle state
            val activeView: Checkable = when {
                isSingle -> binding.radioButton
                toggleMode -> binding.toggleButton
                else -> binding.checkBox
            }

            // Null out the listener before setting isChecked so no spurious
            // callback fires during the initial state sync.
            if (activeView is ToggleButton) {
                // With no listener attached, the isChecked assignment below only syncs the view
                // and runs no selection logic.
                activeView.setOnCheckedChangeListener(null)
            } else {
                activeView as CompoundButton
                activeView.setOnCheckedChangeListener(null)
            }

            // jumpDrawablesToCurrentState then skips the check animation on a recycled row.
            // Enabled rule: in toggleMode with isDefaultChangeable false the control is disabled
            // (null counts as changeable); otherwise a selected option stays enabled so it can be
            // cleared, while an unselected one needs group.canSelectMore() and stock.
            activeView.isChecked = option.isSelected
            (activeView as android.view.View).jumpDrawablesToCurrentState()
            (activeView as View).isEnabled = (!toggleMode || option.isDefaultChangeable != false) &&
                    (option.isSelected || group.canSelectMore() && !option.soldOut)

            val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                if (group.isSingleChoice()) group.setAllSelected(false)
                option.setSelected(isChecked)
                option.selectionCallback(isChecked)
                updateNotifier(group)
            }

            if (toggleMode && !isSingle) {
                (activeView as ToggleButton).setOnCheckedChangeListener(listener)
            } else {
                (activeView as CompoundButton).setOnCheckedChangeListener(listener)
            }
            // A tap anywhere in the row toggles the active control unless it is disabled; on a
            // CompoundButton the toggle runs the listener above.
            binding.container.setOnClickListener(ToggleClickListener(activeView))
        }

        private class ToggleClickListener(private val target: Any) : View.OnClickListener {
            override fun onClick(view: View) {
                val v = target as View
                if (v.isEnabled) (v as Checkable).toggle()
            }
        }

        private fun bindOptionColor(group: CustomisationGroup, option: CustomisationOption) {
            // The group's last option gets its own divider colour; the check uses equality, not
            // identity.
            binding.view.setBackgroundColor(
                ContextCompat.getColor(
                    binding.root.context,
                    if (option == group.options.last()) AppColors.lastOptionDivider else AppColors.optionDivider
                )
            )
        }
    }

    class DisclaimerViewHolder(binding: CustomisableItemDisclaimerBinding) : CustomisableProductViewHolder(binding.root) {
        /**
         * The layout's content is fixed, so nothing is bound.
         */
        override fun bind(item: CustomisableProductState) {}
    }

    class CtaViewHolder(
        binding: ViewBinding,
        val createOwnSubwaySeriesCTA: () -> Unit,
    ) : CustomisableProductViewHolder(binding.root) {
        override fun bind(item: CustomisableProductState) {
            // The click only forwards to the adapter's lambda, which adds the adapter's
            // seriesType.
            itemView.findViewById<TextView>(ViewIds.createOwnSubwaySeriesCta).setOnClickListener { createOwnSubwaySeriesCTA() }
        }
    }
}

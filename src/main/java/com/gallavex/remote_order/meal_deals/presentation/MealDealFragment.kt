/*
 * Shows a meal-deal step. It decodes its navigation arguments from JSON with Gson into a
 * promotion, a product, combo choices, choices and an order item, then hands them to the view
 * model's start. Each emission of the view model's single UI state updates the toolbar, header
 * badge, floating buttons, loading view and navigation, and then feeds the option groups to the
 * adapter. Clicks are forwarded to the view model. Moving to a further meal-deal step encodes the
 * state back to JSON arguments.
 */
package com.gallavex.remote_order.meal_deals.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import com.gallavex.remote_order.R
import com.gallavex.remote_order.binding.OrderSummaryBinding2
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.order.dto.OrderItem
import app.menu.model.MasterProduct
import app.menu.order.Choice
import app.menu.order.MasterPromotion
import app.menu.order.StoreComboChoice

class MealDealFragment : Fragment() {

    companion object

    private lateinit var binding: OrderSummaryBinding2
    private val args: MealDealFragmentArgs by navArgs()
    private val viewModel: MealDealViewModel by viewModel()
    private val optionAdapter = MealDealAdapter()

    private fun handleToolbar(title: String, showBackButton: Boolean) {
        binding.toolbar.configure(
            title = title,
            onBackClick = if (showBackButton) { { viewModel.onBackButtonClicked() } } else { null },
            onCloseClick = viewModel::onCloseButtonClicked
        )
    }

    private fun handleNavigation(navigation: MealDealViewModel.NavigationState) {
        when (navigation) {
            is MealDealViewModel.NavigationState.GoBack -> {
                findNavController().popBackStack()
            }

            is MealDealViewModel.NavigationState.AddedToOrder -> {
                // Finishing the host activity leaves the whole flow. If the fragment is detached,
                // activity is null and nothing happens.
                activity?.finish()
            }

            is MealDealViewModel.NavigationState.ChangeOrder -> {
                // Pops entries down to the nearest mealDealFragment but keeps it, since inclusive
                // is false. This drops any deeper steps pushed by the MealDeal branch.
                findNavController().popBackStack(R.id.mealDealFragment, false)
            }

            is MealDealViewModel.NavigationState.MealDeal -> {
                // Each object is serialised to a string argument, and onViewCreated decodes it
                // with the matching class. A null value such as editingOrderItem becomes the JSON
                // text "null" and decodes back to null.
                findNavController().navigate(
                    MealDealNavigation.create(
                        promo = Gson().toJson(navigation.promo),
                        item = Gson().toJson(navigation.item),
                        combos = Gson().toJson(navigation.combos),
                        choices = Gson().toJson(navigation.choices),
                        editingOrderItem = Gson().toJson(navigation.editingOrderItem)
                    )
                )
            }

            is MealDealViewModel.NavigationState.Idle -> {}
        }
    }

    private fun handleBadge(prompt: MealDealViewModel.PromptState) {
        when (prompt) {
            is MealDealViewModel.PromptState.Hidden -> {
                binding.headerLayout.visibility = View.GONE
            }
            is MealDealViewModel.PromptState.Visible -> {
                // With no URL, no image is loaded and rightIcon keeps whatever it showed before.
                // The header is shown either way.
                prompt.imageUrl?.let {
                    Picasso.get()
                        .load(it)
                        .into(binding.rightIcon)
                }
                binding.headerLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun handleButtons(state: MealDealViewModel.FloatingButtonState) {
        when (state) {
            is MealDealViewModel.FloatingButtonState.NoAction -> {
                binding.doneButton.visibility = View.GONE
                binding.actionText.visibility = View.GONE
            }

            is MealDealViewModel.FloatingButtonState.Disabled -> {
                binding.doneButton.visibility = View.GONE
                binding.actionText.visibility = View.VISIBLE
            }

            is MealDealViewModel.FloatingButtonState.AddToOrder -> {
                binding.priceText.text = state.price
                binding.doneButton.visibility = View.VISIBLE
                binding.actionText.visibility = View.GONE
            }
        }
    }

    private fun handleLoading(loading: Boolean) {
        binding.toolbarBinding.container.visibility = if (loading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here because the fragment manager adds it to the container
        // itself.
        binding = OrderSummaryBinding2.inflate(inflater, container, false)
        return binding.root
    }


    override fun onPause() {
        super.onPause()
        // Runs on every pause, including when navigating onward.
        viewModel.hideCustomisePrompt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when the view is rebuilt after returning from the
        // back stack, and passes the same arguments each time.
        viewModel.start(
            promo = Gson().fromJson(args.promo, MasterPromotion::class.java),
            item = Gson().fromJson(args.item, MasterProduct::class.java),
            combos = Gson().fromJson(args.combos, Array<StoreComboChoice>::class.java),
            choices = Gson().fromJson(args.choices, Array<Choice>::class.java),
            editingOrderItem = Gson().fromJson(args.editingOrderItem, OrderItem::class.java)
        )

        // The adapter is attached before observing, so setGroups from the first emission reaches a
        // list that is already bound.
        binding.itemList.adapter = optionAdapter

        binding.actionText.setOnClickListener {
            viewModel.onNextClicked()
        }

        binding.doneButton.setOnClickListener {
            viewModel.onAddToOrderClicked()
        }

        binding.headerLayout.setOnClickListener {
            viewModel.onChangeOrderClicked()
        }

        // Tied to the view lifecycle, so updates stop once the view is destroyed. Within one
        // emission, navigation is handled before the groups are set.
        viewModel.uiStateLiveData.observe(viewLifecycleOwner) {
            handleToolbar(it.title, it.showBackButton)
            handleBadge(it.customisePrompt)
            handleButtons(it.floatingButton)
            handleLoading(it.loading)
            handleNavigation(it.navigation)
            optionAdapter.setGroups(it.groups)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

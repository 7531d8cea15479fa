/*
 * Builds the customise product screen from its generated binding and connects each control to a
 * view model call: the close button, the size tabs, the accordion and the two meal deal banners.
 * It also gives the view model the activity's location check and the fragment's external link
 * opener. Once the activity exists, it adds the view model's params to the activity's overlay
 * texts, observes the build, meal deal, pre-order and loading states, and only then asks the view
 * model to load the product. Every observer writes to the binding, so onCreateView must run before
 * onActivityCreated.
 */
package com.gallavex.remote_order.menu.presentation.customisableProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.remote_order.binding.CustomisableProductBinding
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewModel.BuildState
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewModel.CtaSource
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewModel.ScreenState
import com.gallavex.remote_order.menu.presentation.customisableProduct.CustomisableProductViewModel.Selection
import com.gallavex.ui.common.Banner
import com.gallavex.ui.common.InfoBanner
import com.gallavex.ui.common.TabButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named

/**
 * The customise product screen (route "customizable_product"): size tabs, option groups, the meal
 * deal upgrade and the add / save changes button, all driven by CustomisableProductViewModel.
 */
class CustomisableProductFragment : BaseFragment() {
    /**
     * Set only in onCreateView; every observer and show method reads it afterwards.
     */
    private lateinit var binding: CustomisableProductBinding
    /**
     * The arguments are read from the fragment's bundle on first access, which is when the view
     * model's parameters are built.
     */
    private val args: CustomisableProductFragmentArgs by navArgs()

    /**
     * Parameters in the order the "customisableProduct" definition reads them: master product id,
     * culture, selected product id, prices, unavailable items, the edited order item (six values,
     * more than parametersOf takes).
     */
    private val viewModel: CustomisableProductViewModel by viewModel(named("customisableProduct")) {
        // The lambda runs only when the delegate first creates the view model, so the arguments
        // are read at that point.
        DefinitionParameters(listOf(args.masterProductId, args.culture, args.productId, args.prices, args.unavailableItems, args.orderItem))
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CustomisableProductBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // The layout's LiveData expressions follow the view's lifecycle and stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.recyclerView.adapter = viewModel.adapter
        binding.toolbar.configure(onCloseClick = viewModel::closeScreen)
        // The enums are matched by name, so valueOf throws IllegalArgumentException for a tab name
        // that has no Selection of the same name.
        binding.tabButton.selectionListener = { selection ->
            viewModel.handleSelectionChanged(Selection.valueOf(selection.name))
        }
        binding.accordion.setClickListener { viewModel.openProductWebpage() }
        // Both banners start the same meal deal flow. The source tells the view model which of
        // them was tapped.
        binding.infoBanner.setOnClickListener { onMealDealClicked(CtaSource.PrimaryCta) }
        binding.bottomBanner.setOnClickListener { onMealDealClicked(CtaSource.SecondaryBanner) }
        // The cast throws ClassCastException if the host activity is not a BaseActivity. The bound
        // reference keeps this activity instance.
        viewModel.requestCurrentLocation = (activity as BaseActivity)::checkLocation
        viewModel.openUrlHandler = ::openExternalLink
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing is merged when either the params or the activity's overlay texts are null.
        viewModel.params?.let { (activity as BaseActivity).overlayTexts?.putAll(it) }
        viewModel.buildState.observe(viewLifecycleOwner, ::showBuildState)
        viewModel.mealDealState.observe(viewLifecycleOwner, ::showMealDeal)
        // Saving an edited basket item waits for its validation, whose answer reaches the view model only while observed.
        viewModel.preOrderResult.observe(viewLifecycleOwner) {}
        // The options container is visible only while the flag is true and is hidden otherwise.
        viewModel.mealDealLoading.observe(viewLifecycleOwner) { loading ->
            binding.optionsInclude.container.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // Runs after every observer has been attached.
        viewModel.loadProductIfNeeded()
    }

    private fun onMealDealClicked(source: CtaSource) {
        // A null message ends there and shows nothing. Any other message is passed to titleAction.
        viewModel.onMealDealClicked(source) { message -> message?.let(viewModel.titleAction) }
    }

    /**
     * Two sizes: the tabs, with the chosen size's price and nutrition; one size: its price and
     * nutrition alone. The listener is set again after the selection so that showing it does not
     * select again.
     */
    private fun showBuildState(state: BuildState) {
        // NoSelector sets the price and nutrition and returns early, so the tab code below runs
        // only for WithSelector.
        val chosen = when (state) {
            is BuildState.NoSelector -> {
                binding.tabButton.visibility = View.GONE
                binding.priceText.text = state.price
                binding.caloriesText.text = state.nutrition
                return
            }
            is BuildState.WithSelector -> state
        }
        val listener = binding.tabButton.selectionListener
        binding.tabButton.selectionListener = null
        binding.tabButton.visibility = View.VISIBLE
        binding.tabButton.setButtonConfigs(
            TabButton.ButtonConfig(chosen.left.error, chosen.left.text),
            TabButton.ButtonConfig(chosen.right.error, chosen.right.text)
        )
        // valueOf matches by name, so TabButton.Selection needs LEFT, RIGHT and NEITHER, or this
        // throws.
        binding.tabButton.selection = TabButton.Selection.valueOf(chosen.selection.name)
        binding.tabButton.selectionListener = listener
        val option = when (chosen.selection) {
            Selection.LEFT -> chosen.left
            Selection.RIGHT -> chosen.right
            Selection.NEITHER -> null
        }
        // With NEITHER there is no chosen option, so price and calories are cleared to empty text.
        binding.priceText.text = option?.price ?: ""
        binding.caloriesText.text = option?.nutrition ?: ""
    }

    private fun showMealDeal(state: ScreenState) {
        // Any state other than Available hides both banners and returns before the banner items
        // are touched. The previous items stay set but are not visible.
        val visibility = if (state is ScreenState.Available) View.VISIBLE else View.GONE
        binding.infoBanner.visibility = visibility
        binding.bottomBanner.visibility = visibility
        if (state !is ScreenState.Available) return
        binding.infoBanner.bannerItem = InfoBanner.ImageTextBannerItem(
            title = state.title,
            subtitles = listOf(state.description),
            imageUrl = state.imageUrl,
            terms = state.bottleDepositText,
            chevronRightVisible = true
        )
        // For example, bannerText "Upgrade" with bannerPrice "2.50" gives "Upgrade 2.50". An empty
        // price leaves a trailing space, and trim removes it.
        binding.bottomBanner.bannerItem = Banner.BannerItem("${state.bannerText} ${state.bannerPrice}".trim())
    }
}

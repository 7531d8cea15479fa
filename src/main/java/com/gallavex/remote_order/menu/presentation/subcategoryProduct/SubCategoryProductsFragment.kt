/*
 * Shows the products of one sub-category. The view model is resolved from Koin under the name
 * "sub_category_product" and built from the navigation arguments. The fragment binds a toolbar
 * layout to the view model and wires the view model's callbacks to activity and fragment methods:
 * the location check, two modal dialogs and external links. When the activity is created, it
 * copies the view model's params into the activity's overlay texts, sets up a vertical list and
 * resets the basket. The refresh timer lives only between onResume, which also checks the selected
 * location, and onPause, which cancels it.
 */
package com.gallavex.remote_order.menu.presentation.subcategoryProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.remote_order.binding.ToolbarLayoutBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class SubCategoryProductsFragment : BaseFragment() {

    /**
     * `parametersOf` is positional, so the order here (categoryId, culture, categoryName, prices,
     * unavailableItems) must match the order the named definition reads them. `args` is read only
     * when the view model is first accessed.
     */
    private val viewModel: SubCategoryProductsViewModel by viewModel(named("sub_category_product")) {
        parametersOf(
            args.categoryId,
            args.culture, args.categoryName,
            args.prices,
            args.unavailableItems
        )
    }

    override fun getViewModel(): BaseViewModel = viewModel

    private lateinit var binding: ToolbarLayoutBinding
    private val args: SubCategoryProductsFragmentArgs by navArgs()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Nothing is merged when params or the activity's overlayTexts is null; existing keys in
        // overlayTexts are overwritten by params entries.
        viewModel.params?.let { overlay ->
            (activity as BaseActivity).overlayTexts?.putAll(overlay)
        }

        viewModel.productListView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewModel.basketReset()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ToolbarLayoutBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val tooltip = args.categoryName
        binding.toolbar.configure(tooltip, onBackClick = { viewModel.showProgress() })
        // The bound reference keeps the activity instance current at view creation.
        viewModel.requestCurrentLocation = (activity as BaseActivity)::checkLocation
        viewModel.onLocationsClosed = {
            activity?.runOnUiThread {
                showSuccessModal(
                    EmptyAction,
                    title = viewModel.params?.get("mobileOrderLastOrders"),
                    firstCTA = viewModel.params?.get("mobileOrderContinue")
                )
            }
        }
        viewModel.onStoreClosed = {
            activity?.runOnUiThread {
                // Here the modal's action reopens the store locator with `true`, and the close
                // button is hidden.
                showSuccessModal(
                    { viewModel.openStoreLocator(true) },
                    title = viewModel.params?.get("mobileOrderUnfortunetly"),
                    firstCTA = viewModel.params?.get("mobileOrderChange"),
                    displayCloseBtn = false
                )
            }
        }
        viewModel.shareHandler = ::openExternalLink

        return binding.root
    }

    override fun onPause() {
        // Cancelling and nulling the timer stops refreshes while paused and lets startRefreshTimer
        // in onResume begin from a clear state.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

package com.gallavex.remote_order.menu.presentation.subcategoryProduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.remote_order.binding.FragmentSubcategoryProductsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SubCategoryProductsFragment : BaseFragment() {

    /**
     * Created lazily on first access, so `args` is already readable from the fragment arguments.
     * The "sub_category_product" qualifier selects which Koin definition receives these five
     * parameters, in this order.
     */
    override val viewModel: SubCategoryProductsViewModel by viewModel("sub_category_product") {
        parametersOf(
            args.categoryId,
            args.culture, args.categoryName,
            args.prices,
            args.unavailableItems
        )
    }

    private lateinit var binding: FragmentSubcategoryProductsBinding
    private val args: SubCategoryProductsFragmentArgs by navArgs()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // `params` may be null, and then nothing is merged. The `as` cast throws
        // ClassCastException unless the host is a BaseActivity.
        viewModel.params?.let { overlay ->
            (activity as BaseActivity).overlayTexts?.putAll(overlay)
        }

        viewModel.productListView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewModel.basketReset {}
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSubcategoryProductsBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Ties binding observers to the view lifecycle, so they stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        val tooltip = args.categoryName
        binding.toolbar.configure(tooltip, onNavigationClick = { viewModel.showProgress() })
        viewModel.setLocationCallback(::checkLocation)
        // Posted to the UI thread so showAlert runs there whichever thread the callback fires on.
        // It is skipped when the fragment has no activity.
        viewModel.setFifteenMinuteWarning {
            activity?.runOnUiThread {
                showAlert(
                    EmptyAction,
                    message = viewModel.params?.get("mobileOrderLastOrders"),
                    buttonText = viewModel.params?.get("mobileOrderContinue")
                )
            }
        }
        viewModel.setStoreClosedCallback {
            activity?.runOnUiThread {
                // Not cancelable, so the only way out is a store change request.
                showAlert(
                    { viewModel.setStoreChangeRequested(true) },
                    message = viewModel.params?.get("mobileOrderUnfortunetly"),
                    buttonText = viewModel.params?.get("mobileOrderChange"),
                    cancelable = false
                )
            }
        }
        viewModel.setShareHandler(::openExternal)

        return binding.root
    }

    /**
     * Cancelled and nulled before pausing so no status polling runs while paused, and onResume
     * starts a fresh timer.
     */
    override fun onPause() {
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The status is re-checked on every resume, not only at creation.
        viewModel.checkStoreStatus()
        viewModel.startStatusTimer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a product that needs no customisation, bound to a view model created from the screen's
 * navigation arguments. onCreateView inflates the binding and gives the view model callbacks that
 * show modals, request location and open links, while onActivityCreated shares texts with the host
 * and starts observing the product. onResume checks the selected location and starts a refresh
 * timer, which onPause cancels and clears, so refreshing is tied to the resumed state. The host
 * activity must be a BaseActivity, since several steps cast to it.
 */
package com.gallavex.remote_order.menu.presentation.nonCustomisableProduct

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.menu.model.MasterProduct
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.remote_order.binding.NonCustomisableProductBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class NonCustomisableProductFragment : BaseFragment() {
    private lateinit var binding: NonCustomisableProductBinding
    private val navArgs: NonCustomisableProductFragmentArgs by navArgs()
    /**
     * The view model is created lazily on first access and reads navArgs at that moment;
     * fromBundle throws if a required argument is missing.
     */
    private val viewModel: NonCustomisableProductViewModel by viewModel(named("non_customsable_product")) {
        parametersOf(navArgs.masterProductId, navArgs.culture, navArgs.price)
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.apply {
            // Copies the view model's texts into the activity's map only when params is non-null.
            params?.let {
                (activity as BaseActivity).overlayTexts?.putAll(it)
            }
            // LiveData needs an observer to become active; this one ignores every value it
            // receives.
            productResource.observe(viewLifecycleOwner, EmptyObserver)
            checkAuthorized {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = NonCustomisableProductBinding.inflate(inflater, container, false)
            .apply {
                setProduct(viewModel)
                // Setting the lifecycle owner lets LiveData used by the layout's bindings update
                // the views.
                lifecycleOwner = viewLifecycleOwner
                toolbarLayout.setCollapsedTitleTypeface(
                    Typeface.createFromAsset(
                        context?.assets,
                        "fonts/graphik_semibold.otf"
                    )
                )
                toolbarLayout.setExpandedTitleTypeface(
                    Typeface.createFromAsset(
                        context?.assets,
                        "fonts/graphik_semibold.otf"
                    )
                )
            }

        with(viewModel) {

            requestCurrentLocation = (activity as BaseActivity)::checkLocation

            // Each modal is posted through runOnUiThread so it is shown on the main thread
            // whichever thread invokes the callback; nothing is shown when activity is null.
            onLocationsClosed = {
                activity?.runOnUiThread {
                    this@NonCustomisableProductFragment.showSuccessModal(
                        DismissCallback,
                        title = params?.get("mobileOrderLastOrders"),
                        firstCTA = params?.get("mobileOrderContinue")
                    )
                }
            }

            onStoreClosed = {
                activity?.runOnUiThread {
                    this@NonCustomisableProductFragment.showSuccessModal(
                        {
                            storeClosed = false
                            openStoreLocator(true)
                        },
                        title = params?.get("mobileOrderUnfortunetly"),
                        firstCTA = params?.get("mobileOrderChange"),
                        displayCloseBtn = false
                    )
                }
            }

            openWithHandler = ::openExternalLink
        }
        return binding.root
    }

    override fun onPause() {
        // Cancelling and clearing the reference stops refreshes while paused; onResume starts the
        // timer again.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            checkSelectedLocation()
            startRefreshTimer()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object EmptyObserver : Observer<MasterProduct> {
        override fun onChanged(t: MasterProduct?) {}
    }
}

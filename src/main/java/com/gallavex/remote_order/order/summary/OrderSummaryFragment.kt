/*
 * Fragment that shows the order summary list through OrderListBinding, backed by an
 * OrderSummaryViewModel supplied by Koin. When the view is created, it gives the binding the view
 * model and its view lifecycle, and gives the view model a connectivity check. When the view
 * exists, it observes order history and navigation events. Navigation content not yet handled goes
 * to the host activity's OutcomeHandler. When the view is destroyed, the connectivity check is
 * replaced by one that always answers false.
 */
package com.gallavex.remote_order.order.summary

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.remote_order.StringIds
import com.gallavex.remote_order.binding.OrderListBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderSummaryFragment : BaseFragment() {

    private val viewModel by viewModel<OrderSummaryViewModel>()

    private lateinit var binding: OrderListBinding

    private var outcomeHandler: OutcomeHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler; if it does not, this cast throws during
        // attach.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = OrderListBinding.inflate(inflater, container, false)

        binding.setViewModel(viewModel)
        // The binding needs a lifecycle owner before LiveData in the layout expressions can update
        // the views.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.connectionProvider = this::isConnected

        binding.toolbar.configureWithTranslation(StringIds.ordersSummaryTitle) {
            viewModel.emitNavigationAction()
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty observer still keeps the order-history LiveData active for as long as the view
        // exists.
        viewModel.observeOrderHistory().observe(viewLifecycleOwner, Observer {})

        viewModel.observeNavigationEvent().observe(viewLifecycleOwner){ orderResponse ->
            orderResponse.getContentIfNotHandled()?.let {
                outcomeHandler?.onOutcome(it)
            }
        }
    }

    override fun onDestroyView() {
        // The view model may outlive the view, so the provider stops referring to this fragment's
        // isConnected and reports no connection.
        viewModel.connectionProvider = { false }
        super.onDestroyView()
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    companion object {
        fun newInstance() = OrderSummaryFragment().apply {
            arguments = Bundle()
        }

    }

}

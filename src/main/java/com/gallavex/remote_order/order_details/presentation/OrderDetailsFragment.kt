package com.gallavex.remote_order.order_details.presentation

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.squareup.picasso.Picasso
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.remote_order.R
import com.gallavex.remote_order.binding.FragmentOrderDetailsBinding
import com.gallavex.remote_order.order_details.presentation.OrderDetailsViewModel.OrderState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderDetailsFragment : BaseFragment() {

    private val argsDelegate: OrderDetailsArgs by navArgs()
    private lateinit var binding: FragmentOrderDetailsBinding
    /**
     * The view model is resolved under the "orderDetails" qualifier and gets date and orderId from
     * the navigation arguments. Because it is lazy, the arguments are first read in onCreateView,
     * and a missing argument throws there.
     */
    private val viewModel: OrderDetailsViewModel by viewModel("orderDetails") {
        parametersOf(
            argsDelegate.date,
            argsDelegate.orderId
        )
    }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Observers are registered here, after onCreateView has assigned binding. Earlier access would
     * throw on the lateinit property.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observed only to keep the order details source active; no UI update here
        viewModel.orderDetails().observe(viewLifecycleOwner, Observer {})
        viewModel.title().observe(viewLifecycleOwner, Observer {
            binding.toolbar.configure(it, onBackClick = { viewModel.onBackClick() })
        })
        viewModel.refundInformation().observe(viewLifecycleOwner, Observer {
            if (it.isVisible) {
                binding.refundInformationHeader.text = it.header
                binding.refundInformationLine1.text = it.line1
                binding.refundInformationLine2.text = it.line2
                binding.refundInformation.visibility = View.VISIBLE
            } else
                binding.refundInformation.visibility = View.GONE
        })

        viewModel.imageDetails().observe(
            viewLifecycleOwner,
            Observer {

                // A null or empty URL skips loading, so the view keeps whatever image it already
                // shows.
                it.imageUrl?.let {
                    if (it.isNotEmpty()) {
                        Picasso.get()
                            .load(it)
                            .placeholder(R.drawable.store_placeholder)
                            .into(binding.orderImage)
                    }
                }

                // Saturation 0 renders the image in greyscale. The filter is cleared in the other
                // case because the view keeps it across emissions.
                if (it.isGreyed) {
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrix)
                    binding.orderImage.colorFilter = filter
                } else {
                    binding.orderImage.clearColorFilter()
                }

                // Both branches set both icons, so switching isAlternate back restores the normal
                // drawables.
                if (it.isAlternate) {
                    binding.statusIcon.setImageDrawable(
                        requireContext().getDrawable(
                            R.drawable.ic_schedule_red_
                        )
                    )
                    binding.image4.setImageDrawable(
                        requireContext().getDrawable
                            (R.drawable.ic_warning_red)
                    )
                } else {
                    binding.statusIcon.setImageDrawable(
                        requireContext().getDrawable(
                            R.drawable.ic_schedule
                        )
                    )
                    binding.image4.setImageDrawable(
                        requireContext().getDrawable
                            (R.drawable.ic_warning)
                    )

                }
            })

        viewModel.orderStatus().observe(viewLifecycleOwner, Observer {
            binding.orderStatus.text = it.text
            // The when is used as an expression, so every OrderState needs a branch. Adding a
            // state without a colour will not compile.
            binding.orderStatus.setTextColor(
                resources.getColor(
                    when (it.state) {
                        OrderState.Active -> R.color.active
                        OrderState.Completed -> R.color.completed
                        OrderState.Failed -> R.color.failed
                    }
                )
            )
        })

        viewModel.orderInformation().observe(
            viewLifecycleOwner,
            Observer {
                // Each group is hidden when its field is null, so a value from an earlier emission
                // is never left visible.
                if (it.orderNumber != null) {
                    binding.orderNumberGroup.visibility = View.VISIBLE
                    binding.orderNumber.text = it.orderNumber
                } else binding.orderNumberGroup.visibility = View.GONE

                if (it.pickupTime != null) {
                    binding.pickupTimeGroup.visibility = View.VISIBLE
                    binding.pickupTime.text = it.pickupTime
                } else binding.pickupTimeGroup.visibility = View.GONE

                if (it.storePhone != null) {
                    binding.storePhoneGroup.visibility = View.VISIBLE
                    binding.storePhone.text = it.storePhone
                } else binding.storePhoneGroup.visibility = View.GONE

                if (it.storeLocation != null) {
                    binding.storeLocationGroup.visibility = View.VISIBLE
                    binding.storeLocationCity.text = it.storeLocation.city
                    binding.storeLocationAddress.text = it.storeLocation.address
                } else binding.storeLocationGroup.visibility = View.GONE
            })

        viewModel.orderSummary().observe(viewLifecycleOwner, Observer {
            binding.orderSummary.text = it
        })

        viewModel.reorderButtonConfiguration().observe(viewLifecycleOwner, Observer {
            if (it.isVisible) {
                binding.reorderButton.visibility = View.VISIBLE
                binding.reorderButton.text = it.label
            } else binding.reorderButton.visibility = View.GONE
        })

        // The number is taken from the displayed text, so it is the last store phone emitted.
        // ACTION_DIAL only opens the dialer and does not place the call.
        binding.storePhone.setOnClickListener {
            val dialIntent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + binding.storePhone.text)
            )
            startActivity(dialIntent)
        }

        binding.reorderButton.setOnClickListener { viewModel.onReorderClick() }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentOrderDetailsBinding.inflate(inflater, container, false)
        // The layout binds to the view model as presenter. A lifecycle owner must also be set, or
        // LiveData expressions in the layout never update.
        binding.presenter = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The connectivity check is passed by reference, so the view model can call it whenever it
        // needs to.
        viewModel.checkConnection(::isConnected)
        return binding.root
    }

}

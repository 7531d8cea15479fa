/*
 * Shows one order's details: a Koin view model is created with the date and orderId navigation
 * arguments, and the fragment mirrors that view model's LiveData into the data-bound layout.
 * onCreateView inflates the binding, hands it the view model as presenter and asks the view model
 * to check connectivity. onActivityCreated then registers observers that show or hide groups, load
 * and tint the store image, colour the status text and set labels. Every observer is tied to
 * viewLifecycleOwner, so it stops with the view. binding must be assigned in onCreateView before
 * onActivityCreated touches it.
 */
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
import com.gallavex.remote_order.binding.OrderDetailsBinding2
import com.gallavex.remote_order.order_details.presentation.OrderDetailsViewModel.StatusType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderDetailsFragment : BaseFragment() {

    /**
     * navArgs reads OrderDetailsArgs from the fragment's arguments lazily, on first access.
     */
    private val argsDelegate: OrderDetailsArgs by navArgs()
    private lateinit var binding: OrderDetailsBinding2
    /**
     * The parameter block runs only when viewModel is first read, which happens in onCreateView; a
     * missing or null date or orderId throws at that point.
     */
    private val viewModel: OrderDetailsViewModel by viewModel {
        parametersOf(
            argsDelegate.date,
            argsDelegate.orderId
        )
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observed only to keep the order details source active; no UI update here
        viewModel.orderDetailsResult.observe(viewLifecycleOwner, Observer {})
        viewModel.orderIdLabel.observe(viewLifecycleOwner, Observer {
            // Each new label reconfigures the toolbar and rebinds its back click to the view
            // model.
            binding.toolbar.configure(it, onBackClick = { viewModel.onBackClick() })
        })
        viewModel.refundInformation.observe(viewLifecycleOwner, Observer {
            if (it.visible) {
                binding.text4.text = it.title
                binding.text5.text = it.lineOne
                binding.text6.text = it.lineTwo
                binding.group2.visibility = View.VISIBLE
            } else
                binding.group2.visibility = View.GONE
        })

        viewModel.imageDetails.observe(
            viewLifecycleOwner,
            Observer {

                // A null or empty url means Picasso is never called, so neither the image nor its
                // placeholder is changed.
                it.url?.let {
                    if (it.isNotEmpty()) {
                        Picasso.get()
                            .load(it)
                            .placeholder(R.drawable.store_placeholder)
                            .into(binding.image1)
                    }
                }

                if (it.grayscale) {
                    // Saturation 0 renders the store image in grayscale; the else branch clears
                    // the filter, so a later false value restores the colours.
                    val matrix = ColorMatrix()
                    matrix.setSaturation(0f)
                    val filter = ColorMatrixColorFilter(matrix)
                    binding.image1.colorFilter = filter
                } else {
                    binding.image1.clearColorFilter()
                }

                // The flag switches the status icon and the warning icon to their red drawables
                // together.
                if (it.unhappyBackground) {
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

        viewModel.orderStatus.observe(viewLifecycleOwner, Observer {
            binding.text12.text = it.description
            // The when is used as an expression, so every StatusType needs a branch. Adding a
            // state without a colour will not compile.
            binding.text12.setTextColor(
                resources.getColor(
                    when (it.type) {
                        StatusType.Active -> R.color.active
                        StatusType.Completed -> R.color.completed
                        StatusType.Failed -> R.color.failed
                    }
                )
            )
        })

        viewModel.orderInformation.observe(
            viewLifecycleOwner,
            Observer {
                // Each optional field hides its whole group when null, so no empty row is shown;
                // storeAddress fills both the city and the address views.
                if (it.orderNumber != null) {
                    binding.group3.visibility = View.VISIBLE
                    binding.text21.text = it.orderNumber
                } else binding.group3.visibility = View.GONE

                if (it.pickUpTime != null) {
                    binding.group4.visibility = View.VISIBLE
                    binding.text13.text = it.pickUpTime
                } else binding.group4.visibility = View.GONE

                if (it.storePhone != null) {
                    binding.group5.visibility = View.VISIBLE
                    binding.text14.text = it.storePhone
                } else binding.group5.visibility = View.GONE

                if (it.storeAddress != null) {
                    binding.linearLayout.visibility = View.VISIBLE
                    binding.text7.text = it.storeAddress.city
                    binding.text8.text = it.storeAddress.address
                } else binding.linearLayout.visibility = View.GONE
            })

        viewModel.orderSummaryTitle.observe(viewLifecycleOwner, Observer {
            binding.text9.text = it
        })

        viewModel.reorderButton.observe(viewLifecycleOwner, Observer {
            if (it.visible) {
                binding.button.visibility = View.VISIBLE
                binding.button.text = it.text
            } else binding.button.visibility = View.GONE
        })

        // The number comes from the text currently shown, which the orderInformation observer sets
        // from storePhone; ACTION_DIAL only prefills the dialer, and the user still places the
        // call.
        binding.text14.setOnClickListener {
            val dialIntent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + binding.text14.text)
            )
            startActivity(dialIntent)
        }

        binding.button.setOnClickListener { viewModel.onReorderClick() }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = OrderDetailsBinding2.inflate(inflater, container, false)
        // The view model becomes the layout's presenter for its binding expressions, and the
        // lifecycle owner lets bound LiveData update the views.
        binding.setPresenter(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // isConnected is passed as a function reference rather than as a result, so the view model
        // can call it whenever it needs to check.
        viewModel.checkConnection(::isConnected)
        return binding.root
    }

}

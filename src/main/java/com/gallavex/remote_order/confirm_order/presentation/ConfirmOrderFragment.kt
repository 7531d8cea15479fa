/*
 * Runs the order-confirmation screen as a fragment backed by ConfirmOrderViewModel, with an
 * injected key-value store for settings. onCreateView inflates the data binding, creates a
 * main-thread handler and wires the view model's location, dialog and error callbacks.
 * onActivityCreated then hooks the bottom sheet, observes the view model's LiveData and starts an
 * authorization check. The handler is created in onCreateView, used by the order observer and
 * cleared in onDestroyView. The host activity is cast to BaseActivity throughout.
 */
package com.gallavex.remote_order.confirm_order.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.remote_order.R
import com.gallavex.remote_order.binding.ConfirmOrderBindingBase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConfirmOrderFragment : BaseFragment() {
    private val viewModel: ConfirmOrderViewModel by viewModel()
    private val coreSettings: KeyValueStore by inject()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The peak background is opaque only when the sheet is fully expanded; any other state,
        // such as collapsed, dragging or settling, uses the rounded drawable.
        BottomSheetBehavior.from(requireView().findViewById<ConstraintLayout>(R.id.cl_confirm_bottom_sheet))
            ?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    view: View,
                    state: Int
                ) {
                    requireView().findViewById<FrameLayout>(R.id.peak).background =
                        when (state) {
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.rounded_opaque_background
                                )
                            }
                            else -> {
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.rounded_background
                                )
                            }
                        }
                }

                // Drag offsets are ignored; only settled state changes swap the background.
                override fun onSlide(
                    view: View,
                    offset: Float
                ) {
                }
            }
        )

        // These observers have empty bodies, but observing still keeps the sources active for the
        // view's lifetime, since LiveData delivers values only while observed.
        viewModel.lastUsedCardSource.observe(viewLifecycleOwner, Observer { })
        viewModel.userCardsSource.observe(viewLifecycleOwner, Observer { })
        // Null orders are ignored. For a non-null order, onAuthError runs 500 ms later on the main
        // looper, with the order number from params and the receipt short number.
        viewModel.getOrderLiveData().observe(viewLifecycleOwner, Observer {
            if (it != null)
                handler.postDelayed({
                    (activity as BaseActivity)
                        .onAuthError(
                            viewModel.params?.get("mobileOrderOrderNo"),
                            it.request?.receiptShortNumber,
                            visible = true
                        )
                }, 500)
        })

        (activity as BaseActivity).setupToolbar(R.string.confirm_dialog_title) {
            // The "Home" flag is stored before navigating, so it is already set when the home
            // route is reached.
            coreSettings.putBoolean("Home", true)
            viewModel.navigate(Routes.route(route = "Home"), true)
        }

        // Any selected-card emission, whatever its value, hides the loading indicator.
        viewModel.selectedCard.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).showLoading(false)
        })
        // refreshCardsIfNeeded runs only through the callback given to checkAuthorized.
        viewModel.checkAuthorized {
            viewModel.refreshCardsIfNeeded()
        }
    }

    /**
     * Set in onCreateView; onDestroyView reads it, so the view must have been created first.
     */
    private lateinit var handler: Handler
    private lateinit var binding: ConfirmOrderBindingBase
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmOrderBindingBase.inflate(inflater, container, false)
        handler = Handler(Looper.getMainLooper())
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        // A picked location first calls openDirections with the address, then opens a maps view
        // intent with lat,lng as the destination.
        viewModel.setOnLocationPicked { lat, lng, address ->
            viewModel.openDirections(address)
            activity?.startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=$lat,$lng"))
            )
        }
        // The first argument is ignored. Title becomes the label, message the title and textToCopy
        // the first button text, with no close button.
        viewModel.dialogHandler = { _, title, message, textToCopy, positiveCallback, negativeCallback, dismissCallback ->
            showSuccessModal(
                positiveCallback,
                negativeCallback,
                dismissCallback,
                label = title,
                title = message,
                firstCTA = textToCopy,
                displayCloseBtn = false
            )
        }
        // Errors show a modal with a no-op callback, with the message used as the first button
        // text.
        viewModel.showErrorCallback = { title, message ->
            showSuccessModal(
                callback = {  },
                title = title,
                firstCTA = message,
                displayCloseBtn = false
            )
        }
        // Gives the order-summary list a vertical, non-reversed layout.
        viewModel.getOrderSummary().layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        return binding.root
    }

    /**
     * Reselects toolbar menu item 2 on every resume.
     */
    override fun onResume() {
        super.onResume()
        (activity as BaseActivity).onToolbarMenuSelected(2)
    }

    override fun onDestroyView() {
        // Drops all pending posts, including a delayed onAuthError, so none runs after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun getViewModel(): BaseViewModel = viewModel
}

/*
 * Runs a claim-points screen by tying a data-bound layout to a Koin-provided view model. It does
 * this by handing the view model callbacks for lost connection, success, error, closed locations
 * and closed stores. Each of these callbacks shows a dialog or swaps which layout is visible. Five
 * input fields form a chain in which typing four or more characters moves focus to the next field.
 * A refresh timer is started in onResume and cancelled in onPause. Navigation events from the view
 * model go to the host activity, which must implement OutcomeHandler.
 */
package com.gallavex.loyalty.claimpoints

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.textfield.TextInputEditText
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.Event
import com.gallavex.common.date.dpToPx
import com.gallavex.common.date.screenWidth
import com.gallavex.common.extensions.timeSlot
import com.gallavex.loyalty.R
import com.gallavex.loyalty.databinding.LoyaltyBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClaimPointsFragment : BaseFragment() {

    private lateinit var binding: LoyaltyBinding
    private val viewModel: ClaimPointsViewModel by viewModel()
    /**
     * Set in onAttach; the cast there throws if the host activity does not implement
     * OutcomeHandler.
     */
    private var outcomeListener: OutcomeHandler? = null

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    companion object {
        fun newInstance() =
            ClaimPointsFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be a BaseActivity; after reauthentication, authorization is checked again
        // only if the device is connected.
        viewModel.onNoConnection = {
            (activity as BaseActivity).reauthenticate {
                if (isConnected()) {
                    viewModel.checkAuthorized()
                }
            }
        }
        // The no-connection handler is assigned before this first check runs.
        viewModel.checkAuthorized(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        outcomeListener = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoyaltyBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)

        binding.toolbar.configureWithTranslation(
            titleRes = R.string.claim_points_title,
            formatTitle = true,
            onBackClick = { viewModel.onBackClicked() })

        //set retry count
        viewModel.getRetryCount().value = ((requireContext().screenWidth - dpToPx(80f, requireContext())) / 3).toInt()

        // Set connection check and handlers
        viewModel.isNetworkAvailable = { isConnected() }

        // INVISIBLE keeps the content layout's space while the footer is shown; message and
        // callBack are not used here.
        viewModel.setSuccessHandler { message, callBack ->
            // Show the points-added view
            binding.footerLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.INVISIBLE
        }

        // A null message becomes an empty title, and the dialog offers a single OK button.
        viewModel.setErrorHandler { message, callBack ->
            showSuccessModal(callBack, title = message ?: "", firstCTA = getString(
                R.string.ok_button)) }

        // Lets LiveData bindings in the layout update while the view is alive and stop when it is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.requestCurrentLocation = this::fetchLocation

        timeSlot(viewModel, timeFormatter)

        // The dialog is posted to the UI thread, and the safe call skips it when the fragment has
        // no activity. Both texts come from the params map and are null when params is null.
        viewModel.onLocationsClosed = {
            activity?.runOnUiThread {
                showSuccessModal(
                    {},
                    title = viewModel.params?.get("mobileOrderLastOrders"),
                    firstCTA = viewModel.params?.get("mobileOrderContinue")
                )
            }
        }

        viewModel.onStoreClosed = {
            activity?.runOnUiThread {
                // Both buttons clear storeClosed before acting: the first closes the screen and
                // the second checks the selected location again.
                showSuccessModal(
                    { viewModel.storeClosed = false; viewModel.onCloseClicked() },
                    { viewModel.storeClosed = false; viewModel.checkSelectedLocation() },
                    title = viewModel.params?.get("mobileOrderUnfortunetly"),
                    firstCTA = viewModel.params?.get("mobileOrderChange"),
                    secondCTA = viewModel.params?.get("ios_key_cancel"),
                    displayCloseBtn = false
                )
            }
        }
        // Chain: email to name to phone to confirm to code; the code field gets only the uppercase
        // filter and no watcher.
        setupCodeFields(binding.emailInput, binding.nameInput)
        setupCodeFields(binding.nameInput, binding.phoneInput)
        setupCodeFields(binding.phoneInput, binding.confirmInput)
        setupCodeFields(binding.confirmInput, binding.codeInput)
        setupCodeFields(binding.codeInput, null)

        return binding.root
    }



    /**
     * Cancelling and nulling the timer here pairs with startRefreshTimer in onResume, so a timer
     * runs only while the fragment is resumed.
     */
    override fun onPause() {
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
        viewModel.reloadIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        logger.logEventWithParams("Rewards_Claim_Points_Load")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only non-null content from an event is forwarded to the host's onOutcome.
        viewModel.getNavigationEvent().observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                outcomeListener?.onOutcome(it)
            }
        })

        viewModel.getPointsButtonText().observe(viewLifecycleOwner, {

        })

        viewModel.promoMessage.observe(viewLifecycleOwner, {
        })

        // Every new promo offers value triggers a recompute of the promo message.
        viewModel.getPromoOffers().observe(viewLifecycleOwner, {
            viewModel.updatePromoMessage()
        })

        viewModel.getClaimResult().observe(viewLifecycleOwner, {

        })

        // Claim instructions text
        binding.labelView.text = viewModel.getReceiptCopy()
    }

    /**
     * Moves focus from watchedField to nextField once watchedField holds at least four characters.
     */
    inner class AutoAdvanceWatcher(
        private val nextField: TextInputEditText,
        private val watchedField: TextInputEditText
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // This reads the field's full length rather than the change. Typing the fourth
            // character of "ABCD" moves focus, and so does pasting a longer value in one step.
            if ((watchedField.text?.length ?: 0) >= 4) {
                nextField.requestFocus()
            }
        }

        override fun afterTextChanged(
            s: Editable?
        ) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Add input filter and text watcher for EditText fields
    private fun setupCodeFields(
        current: TextInputEditText,
        next: TextInputEditText?
    ) {
        // AllCaps is appended, so filters already on the field, such as a length limit from the
        // layout, still apply.
        val lenFilter =
            current.filters + InputFilter.AllCaps()
        current.filters = lenFilter

        // With a null next field, no watcher is added, and the chain ends at this field.
        next?.let {
            val textWatcher = AutoAdvanceWatcher(it, current)
            current.addTextChangedListener(textWatcher)
        }
    }
}

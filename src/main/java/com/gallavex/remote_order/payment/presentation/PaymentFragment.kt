/*
 * Connects a card payment form to PaymentViewModel, which is built from the prices in the
 * navigation arguments. onCreateView inflates the binding and installs callbacks that the view
 * model later calls back into: dialogs, errors, a focus check and a delayed reset.
 * onActivityCreated then observes the view model's LiveData, validating card number, expiry and
 * CVV as they change. That order matters, because the lateinit binding is only set in
 * onCreateView. onResume either continues a pending authorization or clears the loading flag,
 * while onPause stops auto submission and onStop removes the promotions source.
 */
package com.gallavex.remote_order.payment.presentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.navArgs
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.base.hideKeyboard
import com.gallavex.common.order.pricing.OrderItemListener
import com.gallavex.common.payment.billing.CardType
import com.gallavex.remote_order.RemoteOrderResources
import com.gallavex.remote_order.StringIds
import com.gallavex.remote_order.binding.PaymentFormBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PaymentFragment : BaseFragment() {
    private lateinit var binding: PaymentFormBinding
    /**
     * Holds navigation arguments, not a view model; only its prices are read, when
     * paymentViewModel is first created.
     */
    private val presentationViewModel: PaymentFragmentArgs by navArgs()
    private val commonViewModel: OrderItemListener by inject()
    /**
     * Created lazily through Koin, so the navigation arguments are read on first access, with
     * prices passed as the construction parameter.
     */
    private val paymentViewModel: PaymentViewModel by viewModel {
        parametersOf(presentationViewModel.prices)
    }

    override fun getViewModel(): BaseViewModel = paymentViewModel

    /**
     * Stays null until onCreateView creates it on the main looper; only completionCallback uses
     * it.
     */
    private var handler: Handler? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseActivity).overlayTexts = paymentViewModel.params
        // Captured once so the card list observer can hand the same fragment manager to
        // commonViewModel.show.
        val activityManager = requireActivity().supportFragmentManager
        // These observers have empty bodies: they only subscribe, so the LiveData stay active for
        // the view's lifetime and their values reach no code here.
        paymentViewModel.membersState.observe(viewLifecycleOwner) {}
        paymentViewModel.menuItemsState.observe(viewLifecycleOwner) {}
        paymentViewModel.paymentMethods.observe(viewLifecycleOwner) {}
        paymentViewModel.userCards.observe(viewLifecycleOwner) {}
        paymentViewModel.slots.observe(viewLifecycleOwner) {}
        paymentViewModel.versionPricesMediator.observe(viewLifecycleOwner) {}
        paymentViewModel.preOrderResult.observe(viewLifecycleOwner) {}
        paymentViewModel.subtotal.observe(viewLifecycleOwner) {}
        paymentViewModel.tax.observe(viewLifecycleOwner) {}

        paymentViewModel.cardList.observe(viewLifecycleOwner) { list ->
            commonViewModel.show(list, activityManager)
        }

        paymentViewModel.paymentDetails.observe(viewLifecycleOwner) {}
        paymentViewModel.total.observe(viewLifecycleOwner) {}
        paymentViewModel.selectedOrder.observe(viewLifecycleOwner) { mapped ->
            mapped.let {
                // The items are null when either mapped or its preOrder is null, and that null is
                // passed on to logAddPaymentInfo.
                val items = mapped?.preOrder?.items
                paymentViewModel.logAddPaymentInfo(items)
            }
        }

        paymentViewModel.isLoading.observe(viewLifecycleOwner) {}
        // A true value puts the activity in offline mode and shows the loading overlay with the
        // "almost there" text; false reverses both.
        paymentViewModel.loading6.observe(viewLifecycleOwner) { isLoading ->
            (activity as BaseActivity).offlineMode = isLoading
            (activity as BaseActivity).showPaymentLoading(
                isLoading,
                paymentViewModel.params?.get("mobileOrderAlmostThere")
            )
        }

        // The second lambda parameter is the action id; returning false leaves the action
        // unconsumed, so default handling still runs after focus is cleared.
        binding.cardNumberInput.setOnEditorActionListener { v, event, _ ->
            if (event == EditorInfo.IME_ACTION_DONE || event == EditorInfo.IME_ACTION_GO) {
                v.clearFocus()
            }
            false
        }

        binding.cvvInput.setOnEditorActionListener { v, event, _ ->
            if (event == EditorInfo.IME_ACTION_DONE || event == EditorInfo.IME_ACTION_GO) {
                v.clearFocus()
            }
            false
        }

        binding.expiryDateInput.setOnEditorActionListener { v, event, _ ->
            if (event == EditorInfo.IME_ACTION_DONE || event == EditorInfo.IME_ACTION_GO) {
                v.clearFocus()
            }
            false
        }

        (activity as BaseActivity).setupToolbar(
            StringIds.paymentTitle,
            {
                // While loading6 is true, the toolbar callback leaves the loader in place.
                if (paymentViewModel.loading6.value != true)
                    paymentViewModel.hideLoader()
            }
        )

        (activity as BaseActivity).onToolbarMenuSelected(1)

        paymentViewModel.cardNumber.observe(viewLifecycleOwner) {
        }

        // Reads the raw text from the input rather than the emitted value, and copies it into
        // cardNumber before detecting the card type.
        paymentViewModel.cardError.observe(viewLifecycleOwner) {
            val text = binding.cardNumberInput.rawText

            paymentViewModel.cardNumber.value = text
            paymentViewModel.detectCardType(text)

            if (text.isNotEmpty()) {
                // onCardNumberEdited runs only for non-empty text and only while no authorization
                // is pending.
                if (!paymentViewModel.hasPendingAuth) {
                    paymentViewModel.onCardNumberEdited()
                }
            }

            // A 16-digit number, or a 13-digit one once the type is VISA, is checked; a valid one
            // gets the check icon and no error. Any other length, for example 15 digits, clears
            // the error and the check icon.
            if (text.length == 16 || (paymentViewModel.cardType.value == CardType.VISA && text.length == 13)) {
                if (paymentViewModel.isCardNumberValid(text)) {
                    binding.cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(
                        RemoteOrderResources.cardIcon,
                        0,
                        RemoteOrderResources.cardCheckIcon,
                        0
                    )
                    paymentViewModel.cardErrorMessage.value = null
                } else {
                    paymentViewModel.cardErrorMessage.value =
                        paymentViewModel.params?.get("mobileOrderInvalidCard")
                }
            } else {
                paymentViewModel.cardErrorMessage.value = null
                binding.cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(
                    RemoteOrderResources.cardIcon,
                    0,
                    0,
                    0
                )
            }

            // Runs after every edit so form validity reflects the error message just set.
            paymentViewModel.updateFormValid()
        }
        paymentViewModel.expiryDate.observe(viewLifecycleOwner) {
            // Unlike the card number observer, this gate uses isRetryAllowed rather than a
            // pending-auth flag.
            if (it.isNotEmpty() && !paymentViewModel.isRetryAllowed)
                paymentViewModel.onExpiryEdited()
            // Exactly five characters triggers validation; any other length clears the expiry
            // error.
            if (it.length == 5) {
                paymentViewModel.validateExpireDate(true)
            } else {
                paymentViewModel.expiryErrorMessage.value = null
            }
            paymentViewModel.updateFormValid()
        }

        paymentViewModel.cvv.observe(viewLifecycleOwner) {
            if (it.isNotEmpty() && !paymentViewModel.hasCvvBeenEdited)
                paymentViewModel.onCvvEdited()
            // Only a three-character value is validated; any other length just clears the CVV
            // error.
            if (it.length == 3) {
                paymentViewModel.validateCvv(true)
            } else {
                paymentViewModel.cvvErrorMessage.value = null
            }
            paymentViewModel.updateFormValid()
        }

        paymentViewModel.lastUsedCardSource.observe(viewLifecycleOwner) {}
        paymentViewModel.userCardsSource.observe(viewLifecycleOwner) {}

        paymentViewModel.userCards.observe(viewLifecycleOwner) {
            // Logs true when the user has at least one saved card, and false for a null object or
            // an empty list.
            paymentViewModel.logSavedPaymentState(!it?.cards.isNullOrEmpty())
        }

        paymentViewModel.selectedCard.observe(viewLifecycleOwner) {
            (activity as BaseActivity).showPaymentLoading(false)
        }


        paymentViewModel.cardSaveEnabled.observe(viewLifecycleOwner) {
            // Only a true value acts, ensuring a card is selected once saving is enabled.
            if (it) paymentViewModel.ensureCardSelected()
        }

        paymentViewModel.loading2.observe(viewLifecycleOwner) {
            if (it) {
                (activity as BaseActivity).showPaymentLoading(false)
                // Both callbacks do nothing, so the modal just shows the message with a close
                // button.
                showSuccessModal(
                    callback = {},
                    cancelCallback = {},
                    title = paymentViewModel.params?.get("mobileOrderResponseWrongDisplay"),
                    firstCTA = paymentViewModel.params?.get("mobileOrderDismiss"),
                    displayCloseBtn = true
                )
            }
        }

        // The block shows the loading overlay and then refreshes the cards; whether it runs is
        // decided inside checkAuthorized.
        paymentViewModel.checkAuthorized {
            (activity as BaseActivity).showPaymentLoading(true)
            paymentViewModel.refreshCardsIfNeeded()
        }

        paymentViewModel.isPaypalSupported.observe(viewLifecycleOwner) {
            // This only hides the PayPal option and its dividers; a later true value does not show
            // them again.
            if (!it) {
                binding.payPalOptionLayout.visibility = View.GONE
                binding.topDivider.visibility = View.GONE
                binding.bottomDivider.visibility = View.GONE
                binding.payPalOptionLayout.isClickable = false
            }
        }

    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PaymentFormBinding.inflate(inflater, container, false)
        binding.setPayment(paymentViewModel)
        (activity as BaseActivity).showPaymentLoading(false)
        // Main-looper handler so the delayed reset in completionCallback runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
        // Passes the activity's checkLocation as a function reference for the view model to
        // invoke.
        paymentViewModel.requestLocation((activity as BaseActivity)::checkLocation)

        // The view model calls this with button labels and callbacks; message becomes the modal
        // title.
        paymentViewModel.dialogHandler = { title, message, Okay, cancel, positiveCallback, negativeCallback, secondaryButtonCallback ->
            showSuccessModal(
                callback = positiveCallback,
                cancelCallback = negativeCallback,
                dismissCallback = secondaryButtonCallback,
                title = message,
                firstCTA = Okay,
                secondCTA = cancel,
                displayCloseBtn = false
            )
        }

        paymentViewModel.showErrorCallback = { message, buttonText ->
            showSuccessModal(
                callback = {},
                title = message,
                firstCTA = buttonText,
                displayCloseBtn = false
            )
        }

        // Saved cards count as enabled only while none of the three card inputs has focus.
        paymentViewModel.isSavedCardEnabled = {
            !(binding.cardNumberInput.hasFocus() ||
                    binding.cvvInput.hasFocus() ||
                    binding.expiryDateInput.hasFocus())
        }

        // After cards are fetched, focus leaves every card field and the keyboard is hidden, so
        // isSavedCardEnabled then returns true.
        paymentViewModel.onCardsFetched = {
            binding.cvvLayout.clearFocus()
            binding.expiryDateLayout.clearFocus()
            binding.cardNumberInput.clearFocus()
            hideKeyboard()
        }


        // Lets the layout's data bindings observe LiveData with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        // Resets orderSubmitted to false 3000 ms after completion.
        paymentViewModel.completionCallback = {
            handler?.postDelayed({
                paymentViewModel.orderSubmitted.value = false
            }, 3000)
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Turns auto submission off whenever the fragment leaves the foreground.
        paymentViewModel.autoSubmit = false
    }

    override fun onResume() {
        super.onResume()
        (activity as BaseActivity).onToolbarMenuSelected(1)

        paymentViewModel.paymentFormOpen = true

        // Payment info is initialised only when PayPal is unsupported and the payment status is
        // not OK.
        if (!paymentViewModel.isPayPalSupported && !paymentViewModel.isPaymentStatusOk) {
            paymentViewModel.initPaymentInfo()
        }

        // With loading6 true and status OK, a paymentEnabled that is not true runs
        // authorizePayment and a true one runs authorizePayPalPayment. In every other case, for
        // example loading6 true with a bad status, loading6 is set to false.
        if (paymentViewModel.loading6.value == true && paymentViewModel.isPaymentStatusOk && paymentViewModel.paymentEnabled.value != true)
            paymentViewModel.authorizePayment()
        else if (paymentViewModel.loading6.value == true && paymentViewModel.isPaymentStatusOk && paymentViewModel.paymentEnabled.value == true)
            paymentViewModel.authorizePayPalPayment()
        else paymentViewModel.loading6.value = false

        paymentViewModel.reloadIfNeeded()
    }

    override fun onStop() {
        super.onStop()
        // Removes the promotions source when the fragment stops.
        paymentViewModel.removePromotionsSource()
    }
}

/*
 * Lets the user enter a new payment card and manage saved cards, with ManageCardsViewModel holding
 * the state. onCreateView inflates the binding, binds the view model into the layout and hands the
 * view model callbacks for focus checks, keyboard hiding and dialogs. Because binding is lateinit,
 * onActivityCreated must run after it. onActivityCreated then wires the editor actions and
 * observers: each field observer checks its input once it reaches full length and then recomputes
 * form validity. Several sources get observers that do nothing, which keeps those LiveData active.
 */
package com.gallavex.remote_order.manage_cards.presentation

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.card.model.PaymentCards
import app.payment.dto.CardsResponseDTO
import com.gallavex.common.CardIcons
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.base.hideKeyboard
import com.gallavex.common.payment.billing.CardType
import com.gallavex.remote_order.RemoteOrderResources
import com.gallavex.remote_order.binding.ManageCardsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ManageCardsFragment : BaseFragment() {

    /**
     * fromMoreMenu is passed to the view model's Koin constructor as a parameter.
     */
    private val navArgs: ManageCardsFragmentArgs by navArgs()

    private val viewModel: ManageCardsViewModel by viewModel {
        parametersOf(navArgs.fromMoreMenu)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ManageCardsBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The three listeners have identical bodies, so which object each field gets does not
        // change behaviour.
        binding.cardNumberInput.setOnEditorActionListener(CardInputActionListener)
        binding.cvvInput.setOnEditorActionListener(ExpiryInputActionListener)
        binding.expiryInput.setOnEditorActionListener(CvvInputActionListener)

        viewModel.cardNumber.observe(
            viewLifecycleOwner,
            NoOpStringObserver
        )
        // On each cardError change, this reads the raw card text, copies it into cardNumber and
        // checks it once it is complete; a 13-digit non-Visa number takes the else branch.
        viewModel.cardError.observe(viewLifecycleOwner) {
            val text = binding.cardNumberInput.getRawText()
            viewModel.cardNumber.value = text
            // Runs before the length check so that, if it updates cardType at once, the 13-digit
            // Visa test sees the type for this text.
            viewModel.detectCardType(text)
            val length = text.length
            // A complete number has 16 digits, or 13 for Visa
            if (length == 16 || (viewModel.cardType.value == CardType.VISA &&
                        text.length == 13)
            ) {
                val valid = viewModel.isCardNumberValid(text)
                if (valid) {
                    // Icons go left, top, right, bottom: the card icon on the left and a check
                    // mark on the right.
                    binding.cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(
                        CardIcons.cardIcon, 0, RemoteOrderResources.checkIcon, 0
                    )
                    viewModel.cardErrorMessage.value = null
                } else {
                    // Null if params is null or lacks the key, which leaves no message shown.
                    viewModel.cardErrorMessage.value =
                        viewModel.params?.get("mobileOrderInvalidCard")
                }
            } else {
                // An incomplete number clears the error and drops the check mark, so editing a
                // valid number removes it.
                viewModel.cardErrorMessage.value = null
                binding.cardNumberInput.setCompoundDrawablesWithIntrinsicBounds(
                    CardIcons.cardIcon, 0, 0, 0
                )
            }
            viewModel.updateFormValid()
        }
        // Expiry is checked only at exactly 5 characters; any other length clears its error.
        viewModel.expiryDate.observe(viewLifecycleOwner) { s: String ->
            if (s.length == 5) {
                viewModel.validateExpireDate()
            } else {
                viewModel.expiryErrorMessage.value = null
            }
            viewModel.updateFormValid()
        }
        // Checked only at exactly 3 characters; any other length clears the error and skips
        // validateCvv.
        viewModel.cvv.observe(viewLifecycleOwner) { s: String ->
            if (s.length == 3) {
                viewModel.validateCvv()
            } else {
                viewModel.cvvErrorMessage.value = null
            }
            viewModel.updateFormValid()
        }
        viewModel.lastUsedCardSource.observe(
            viewLifecycleOwner, NoOpStateObserver
        )
        viewModel.userCardsSource.observe(
            viewLifecycleOwner, NoOpProgressObserver
        )
        viewModel.cardsLiveData.observe(
            viewLifecycleOwner, NoOpEventObserver
        )
        viewModel.userCards.observe(
            viewLifecycleOwner, NoOpMessageObserver
        )

        // Each change of selected card rebuilds the card list.
        viewModel.selectedCard.observe(viewLifecycleOwner) {
            viewModel.updateCardList()
        }

        // Cards are refreshed only through the callback that checkAuthorized is given.
        viewModel.checkAuthorized {
            viewModel.refreshCardsIfNeeded()
        }
    }

    object NoOpMessageObserver: Observer<PaymentCards?> {
        override fun onChanged(t: PaymentCards?) {
            return
        }
    }

    object NoOpProgressObserver: Observer<CardsResponseDTO> {
        override fun onChanged(t: CardsResponseDTO?) {
            return
        }
    }

    object NoOpStateObserver: Observer<CardsResponseDTO> {
        override fun onChanged(t: CardsResponseDTO?) {
            return
        }
    }

    object NoOpEventObserver: Observer<CardsResponseDTO> {
        override fun onChanged(t: CardsResponseDTO?) {
            return
        }
    }

    /**
     * Returning false leaves the event unconsumed, so the TextView's default handling of the
     * action still runs.
     */
    object CardInputActionListener: TextView.OnEditorActionListener {
        override fun onEditorAction(
            v: TextView, actionId: Int, event: KeyEvent?
        ): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
            ) {
                v.clearFocus()
            }
            return false
        }
    }

    object ExpiryInputActionListener: TextView.OnEditorActionListener {
        override fun onEditorAction(
            v: TextView, actionId: Int, event: KeyEvent?
        ): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
            ) {
                v.clearFocus()
            }
            return false
        }
    }

    object CvvInputActionListener: TextView.OnEditorActionListener {
        override fun onEditorAction(
            v: TextView, actionId: Int, event: KeyEvent?
        ): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
            ) {
                v.clearFocus()
            }
            return false
        }
    }

    object NoOpStringObserver : Observer<String> {
        override fun onChanged(t: String?) {
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ManageCardsBinding.inflate(inflater, container, false)
        binding.setPresenter(viewModel)
        // Needed so LiveData bound in the layout updates with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.recyclerConfiguration.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL, false
        )
        // This is checked each time it is called: true only while none of the three inputs has
        // focus.
        viewModel.isSavedCardEnabled = {
            (!binding.cardNumberInput.hasFocus()
                    && !binding.cvvInput.hasFocus()
                    && !binding.expiryInput.hasFocus())
        }
        // After cards load, this drops focus from the entry fields and hides the keyboard.
        viewModel.onCardsFetched = {
            binding.cvvLayout.clearFocus()
            binding.expiryLayout.clearFocus()
            binding.cardNumberInput.clearFocus()
            hideKeyboard()
        }

        // Maps arguments by position: shouldRecyclable goes to label, heading to title, content to
        // firstCTA and primaryButtonText to secondCTA, with no close button.
        viewModel.dialogHandler = { shouldRecyclable, heading, content, primaryButtonText, positiveCallback, negativeCallback, secondaryCallback ->
            showSuccessModal(positiveCallback, negativeCallback, secondaryCallback, label = shouldRecyclable, title = heading, firstCTA = content, secondCTA = primaryButtonText, displayCloseBtn = false)}
        // The error modal shows s1 as title and s2 as firstCTA; its positive callback does
        // nothing.
        viewModel.showErrorCallback = { s1, s2 ->
            showSuccessModal(NoOpingCallback, title = s1, firstCTA = s2, displayCloseBtn = false)
        }

        return binding.root
    }
    object NoOpingCallback : () -> Unit {
        override fun invoke() {return
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returning from another screen.
        viewModel.selectMode("manage_payment_cards")
    }

    override fun getViewModel(): BaseViewModel = viewModel
}

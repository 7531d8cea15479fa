/*
 * Hosts the rewards screen. It inflates the data-bound layout and gives the view model callbacks,
 * so the view model can open dialogs, request the location, change brightness and check
 * connectivity through this fragment. It observes the view model's LiveData to update the host
 * activity, the QR card dialog and the history section. The host activity is cast to BaseActivity
 * and to OutcomeHandler, so it must be both. The refresh timer runs only between onResume and
 * onPause.
 */
package com.gallavex.loyalty.rewards.presentation

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.com.subway.common.base.QrCodeCardDialog
import com.gallavex.common.date.screenWidth
import com.gallavex.common.date.dpToPx
import com.gallavex.common.extensions.timeSlot
import com.gallavex.loyalty.LoyaltyConstants
import com.gallavex.loyalty.ToolbarConfig
import com.gallavex.loyalty.databinding.RewardsBinding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.ui.common.BaseCommonDialogFragment
import net.glxn.qrgen.android.QRCode
import org.koin.androidx.viewmodel.ext.android.viewModel

class RewardsFragment : BaseFragment() {

    // region Initialization
    private val viewModel : RewardsViewModel by viewModel()
    override fun getViewModel() : BaseViewModel = viewModel

    private lateinit var binding : RewardsBinding
    /**
     * Set in onAttach; navigation events from the view model are forwarded to it.
     */
    private var outcomeHandler : OutcomeHandler? = null

    /**
     * Builds a square QR image 250 dp wide. A null card number falls back to a fixed placeholder
     * text, so a bitmap is always returned.
     */
    private fun generateQrBitmap(virtualCard : String?) : Bitmap {
        val size = dpToPx(250F, requireContext())
        val barcode = QRCode.from(virtualCard ?: "dummy string")
        return barcode.withSize(size.toInt(), size.toInt()).bitmap()
    }

    /**
     * Assigned to viewModel.onQrToggled. It passes the expanded state to updateActivityState with
     * a callback that toggles the QR state through the view model.
     */
    private fun handleCardCloseOnBackPressed(wasQrExpanded : Boolean) =
        updateActivityState(wasQrExpanded) {
            viewModel.onQrToggleClicked()
        }

    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read before the Subsquad branch clears it on the activity.
        val lastName = (activity as BaseActivity).lastScreenName
        // On retry, a no-connection dialog is shown. Authorization is rechecked only if the device
        // is connected when the dialog's callback runs.
        viewModel.retryAction = {
            (activity as BaseActivity).showNoConnectionDialog {
                if (isConnected()) {
                    viewModel.checkAuthorized()
                }
            }
        }
        viewModel.basketReset()
        // Coming from Subsquad, the source is recorded and the activity's marker is cleared, so a
        // later creation does not run checkSquad again.
        if (lastName == "Subsquad") {
            viewModel.sourceScreen = lastName
            (activity as BaseActivity).lastScreenName = null
            viewModel.checkSquad()
        }
    }

    override fun onAttach(context : Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement OutcomeHandler.
        outcomeHandler = (activity as OutcomeHandler)
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        binding = RewardsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.mToolbar.setUpToolbarWithTranslation(ToolbarConfig.REWARDS_TITLE)
        // These method references bind this fragment instance, so the view model calls back into
        // it until they are replaced.
        viewModel.onQrToggled = ::handleCardCloseOnBackPressed
        viewModel.starCount.value = requireContext().screenWidth

        viewModel.isNetworkAvailable = ::isConnected
        viewModel.onBrightnessMax = ::setFullBrightness
        viewModel.onBrightnessReset = ::restoreBrightness

        // The auth dialog takes its texts from params and routes login, register and tutorial
        // choices to the view model.
        viewModel.onDismiss = {
            (activity as BaseActivity).showAuthDialog(
                params                 = viewModel.params,
                onLogin                = viewModel::login,
                onRegister             = viewModel::auth,
                onTutorial             = viewModel::toWebTutorial,
                resourceId             = LoyaltyConstants.AUTH_DIALOG_RESOURCE)
        }

        // The rate prompt appears only with five stars while the fragment is attached. If params
        // is null, every text passed is null.
        viewModel.onWhatCanIGet = {
            if (viewModel.hasFiveStars() && activity != null) {
                (activity as BaseActivity).showMessageDialog(
                    title         =  viewModel.params?.get("ratemyapp_title"),
                    text          =  viewModel.params?.get("ratemyapp_text"),
                    accept        =  viewModel.params?.get("ratemyapp_yes"),
                    decline       =  viewModel.params?.get("ratemyapp_maybe"),
                    ignore        =  viewModel.params?.get("ratemyapp_never")
                )
            }
        }

        // The view model may invoke this off the main thread, so the modal is posted to the UI
        // thread. Nothing is shown if the activity is gone.
        viewModel.onLocationsClosed = {
            activity?.runOnUiThread { with(viewModel) {
                showSuccessModal(callback =  { },
                    title = params?.get("mobileOrderLastOrders"), firstCTA  =  params?.get("mobileOrderContinue"))
            }}
        }
        // Both buttons clear storeClosed first. Confirming calls onCloseClicked, while cancelling
        // rechecks the selected location.
        viewModel.onStoreClosed = {
            activity?.runOnUiThread { with(viewModel) {
                showSuccessModal(
                    callback =  { storeClosed = false; onCloseClicked() },
                    cancelCallback =  { storeClosed = false; checkSelectedLocation()},
                    title = params?.get("mobileOrderUnfortunetly"),
                    firstCTA  = params?.get("mobileOrderChange"),
                    secondCTA = params?.get("ios_key_cancel"),
                    displayCloseBtn = false)
            }}
        }

        viewModel.requestCurrentLocation = ::fetchLocation

        // Without a lifecycle owner, LiveData bound in the layout would not refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner
        timeSlot(viewModel, this.timeFormatter)

        return binding.root
    }

    /**
     * The timer is cancelled and dropped so that onResume starts a fresh one rather than leaving
     * two running.
     */
    override fun onPause() {
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    /**
     * The selected location is checked before the timer restarts. Params are copied into
     * overlayTexts only when both exist.
     */
    override fun onResume() {
        super.onResume()
        with(viewModel) {
            checkSelectedLocation()
            startRefreshTimer()
            params?.run { (activity as BaseActivity).overlayTexts?.putAll(this)}
        }
        (activity as BaseActivity).onSessionExpired()
        viewModel.reloadIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        // The view model is a lifecycle observer; it is removed again in onStop.
        lifecycle.addObserver(viewModel)
    }

    override fun onStop() {
        super.onStop()
        lifecycle.removeObserver(viewModel)
    }

    // endregion

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and in onStart, removed in onStop.
        lifecycle.addObserver(viewModel)
            viewModel.run {
                // The no-op observers keep these LiveData active while the view is started,
                // without reacting here.
                liveSquad.observe(viewLifecycleOwner,          ListObserver.instance)
                slots.observe(viewLifecycleOwner,          CodeObserver.instance)
                // A null star count is reported to the activity as 0, then the session state is
                // checked.
                starCountChanges.observe(viewLifecycleOwner, Observer {
                    (activity as BaseActivity).updateStarCount(it ?: 0)
                    (activity as BaseActivity).onSessionExpired()
                })
                // Each promo value rebuilds the QR bitmap and the promo message. When the
                // activity's dialogTitle is "RewardsQR", the QR toggle is triggered automatically.
                promoLiveData.observe(viewLifecycleOwner, Observer {
                    qrCodeBitmap.value = generateQrBitmap(it?.virtualCard)
                    updatePromoMessage()
                    if ((activity as BaseActivity).dialogTitle == "RewardsQR")  onQrToggleClicked()
                })
                loading().observe(viewLifecycleOwner,       BooleanObserver.instance)
                subSquadInfo.observe(viewLifecycleOwner,       StateObserver.instance)
                navigationEventsLiveData.observe(viewLifecycleOwner, Observer {
                    // Only a non-null result of getContentIfNotHandled is sent to the outcome
                    // handler.
                    it.getContentIfNotHandled()?.let { event -> outcomeHandler?.onOutcome(event)
                    }
                })
                qrExpanded.observe(viewLifecycleOwner, Observer {
                    // A false value is ignored; only expanding the QR state opens the dialog.
                    if (!it) return@Observer
                    with(promoLiveData.value) {
                        // If there is no promo value, the names and card number are null and the
                        // balance shows 0. The dialog's result calls onQrToggleClicked, the same
                        // toggle that opened it.
                        val dlg = QrCodeCardDialog.newInstance(
                            firstName         = this?.firstName,
                            lastName          = this?.lastName,
                            balance           = this?.loyaltyBalance ?: 0,
                            cardNumber        = this?.virtualCard
                        ).setResultListener(object : BaseCommonDialogFragment.ResultListener { override fun onResult(result: Bundle?) = viewModel.onQrToggleClicked() })
                        dlg.show(parentFragmentManager, RewardsFragment::class.java.simpleName)
                    }
                })
                loggedInLiveData.observe(viewLifecycleOwner, Observer {
                    // Logged out shows the divider and history section. Logged in reloads data,
                    // fetches the updated member and hides both.
                    if (!it) {
                        binding.run {
                            dividerTop.visibility = View.VISIBLE
                            historyContainer.visibility = View.VISIBLE
                        }
                    } else {
                        viewModel.run {
                            reloadIfNeeded()
                            fetchUpdatedMember()
                        }
                        binding.run {
                            dividerTop.visibility = View.GONE
                            historyContainer.visibility = View.GONE
                        }
                    }
                })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Gives the fragment an empty arguments bundle.
         */
        fun newInstance() : RewardsFragment {
            val fragment = RewardsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Hosts a loyalty screen bound to WhatCanIGetViewModel, wiring the view model's callback
 * properties to fragment actions in onCreateView and observing its LiveData in onViewCreated.
 * Member updates regenerate a QR bitmap, the isQrOpen flag shows or reattaches a card dialog, and
 * route events are forwarded to the host activity's OutcomeHandler. onActivityCreated installs the
 * no-connection handler and resets the basket, while onResume starts and onPause cancels the view
 * model's refresh timer, so the timer runs only while the screen is resumed.
 */
package com.gallavex.loyalty.whatcanget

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
import com.gallavex.common.date.dpToPx
import com.gallavex.common.date.screenWidth
import com.gallavex.common.extensions.observeBottomScroll
import com.gallavex.common.extensions.timeSlot
import com.gallavex.loyalty.ToolbarConfig
import com.gallavex.loyalty.databinding.ProfileFragmentBinding
import com.gallavex.loyalty.new_rewards.presentation.NewRewardsFragment
import com.gallavex.subway.OutcomeHandler
import com.gallavex.ui.common.BaseCommonDialogFragment
import net.glxn.qrgen.android.QRCode
import org.koin.androidx.viewmodel.ext.android.viewModel

class WhatCanIGetFragment : BaseFragment() {
    private var outcomeHandler: OutcomeHandler? = null
    private lateinit var binding: ProfileFragmentBinding
    private val whatCanIGetViewModel: WhatCanIGetViewModel by viewModel()

    companion object Factory {
        // An empty argument bundle is attached, so arguments is non-null on every instance built
        // here.
        fun newInstance() = WhatCanIGetFragment().apply { arguments = Bundle() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = ProfileFragmentBinding.inflate(inflater, container, false).apply {
            setViewModel(whatCanIGetViewModel)
            // The toolbar action is routed through the view model's navigateToRewards, not handled
            // by the fragment.
            toolbar.configureWithTranslation(ToolbarConfig.HOME, true, {
                whatCanIGetViewModel.navigateToRewards()
            })
            // Login state changes go to updateActivityState, with toggleQr passed as the action it
            // may run to close the card.
            whatCanIGetViewModel.onLoggedInChanged = { handleCardCloseOnBackPressed(it) }
            whatCanIGetViewModel.stamps.value = requireContext().screenWidth
            whatCanIGetViewModel.isNetworkAvailable = { isConnected() }
            whatCanIGetViewModel.onOpenQr = { setFullBrightness() }
            whatCanIGetViewModel.onCloseQr = { restoreBrightness() }
            // The rate-app dialog appears only when the view model reports a five-star trigger and
            // the fragment still has an activity; each text is looked up in params by key and is
            // null if params or that key is missing.
            whatCanIGetViewModel.onQrOpened = {
                if (whatCanIGetViewModel.hasFiveStarsTrigger() && activity != null) {
                    val baseActivity = activity as BaseActivity
                    val title = whatCanIGetViewModel.params?.get("ratemyapp_title")
                    val text = whatCanIGetViewModel.params?.get("ratemyapp_text")
                    val yesText = whatCanIGetViewModel.params?.get("ratemyapp_yes")
                    val neverText = whatCanIGetViewModel.params?.get("ratemyapp_never")
                    baseActivity.showRateAppDialog(
                        title,
                        text,
                        yesText,
                        whatCanIGetViewModel.params?.get("ratemyapp_maybe"),
                        neverText
                    )
                }
            }

            // Reaching the bottom of the scroll view logs an analytics event.
            scrollView.observeBottomScroll {
                logger.logEventWithParams("Rewards_What_Can_I_Scroll_Btm")
            }

            whatCanIGetViewModel.run {
                requestCurrentLocation = { fetchLocation(it) }
            }

            lifecycleOwner = viewLifecycleOwner
            timeSlot(whatCanIGetViewModel, timeFormatter)

            whatCanIGetViewModel.run {
                // The dialog is posted to the UI thread. If the fragment is detached, no dialog is
                // shown.
                onLocationsClosed = { activity?.runOnUiThread {
                    showSuccessModal(callback = {}, title = params?.get("mobileOrderLastOrders"), firstCTA = params?.get("mobileOrderContinue"))
                } }
                // Both buttons clear storeClosed first; confirming then goes to the cart, while
                // cancelling re-checks the selected location.
                onStoreClosed = { activity?.runOnUiThread {
                    showSuccessModal(
                        callback = { storeClosed = false; navigateToCart() },
                        cancelCallback = { storeClosed = false; checkSelectedLocation() }
                        , title = params?.get("mobileOrderUnfortunetly")
                        , firstCTA = params?.get("mobileOrderChange")
                        , secondCTA = params?.get("ios_key_cancel")
                        , displayCloseBtn = false
                    )
                }
                }
            }
        }

        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OutcomeHandler, otherwise this cast throws during
        // attach.
        outcomeHandler = activity as OutcomeHandler
    }

    private fun generateBarcode(data: String?): Bitmap {
        // The QR image is a square of 250 dp converted for the current display; a null card value
        // encodes the fixed fallback text instead.
        val size = dpToPx(250.0f, context!!).toInt()
        return QRCode.from(data ?: "dummy string").withSize(size, size).bitmap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        whatCanIGetViewModel.run {
            promoMessage.observe(viewLifecycleOwner, Observer {})
            slots.observe(viewLifecycleOwner, Observer {})
            // Only events that getContentIfNotHandled still returns are passed on to the host's
            // onOutcome.
            routeEvents.observe(viewLifecycleOwner, Observer {
                it.getContentIfNotHandled()?.let { event ->
                    outcomeHandler?.onOutcome(event)
                }
            })

            // Each member emission rebuilds the QR bitmap from the virtual card, posts it to
            // qrBitmap and then refreshes the promo message.
            memberLiveData.observe(viewLifecycleOwner, Observer {
                qrBitmap.postValue(generateBarcode(it?.virtualCard))

                updatePromoMessage()
            })

            isQrOpen.observe(viewLifecycleOwner, Observer {
                if (it) {
                    // The dialog takes the member as it is when the flag turns true; a missing
                    // member gives null names and a balance of 0.
                    val member = memberLiveData.value
                    QrCodeCardDialog.newInstance(
                        firstName = member?.firstName,
                        lastName = member?.lastName,
                        balance = member?.loyaltyBalance ?: 0,
                        cardNumber = member?.virtualCard
                    )
                    .let { dialog ->
                        val tag = NewRewardsFragment::class.java.simpleName
                        val listener = object: BaseCommonDialogFragment.ResultListener{
                           override fun onResult(bundle: Bundle?) {
                               whatCanIGetViewModel.toggleQr()
                           }
                        }
                        // After recreation the dialog may already sit in the parent fragment
                        // manager under this tag; then it only gets a fresh listener and no second
                        // copy is shown, and closing either one toggles the QR flag back through
                        // toggleQr.
                        val restored = parentFragmentManager.findFragmentByTag(tag) as? QrCodeCardDialog
                        if (restored != null) {
                            restored.setResultListener(listener)
                        } else {
                            dialog.setResultListener(listener)
                                .show(parentFragmentManager, tag)
                        }
                    }
                }
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The retry callback re-checks authorization only if the device is connected at that
        // moment; the host activity must be a BaseActivity for the cast.
        whatCanIGetViewModel.onNoConnection = {
            (activity as BaseActivity).showNoConnectionDialog {
                if (isConnected()) {
                    whatCanIGetViewModel.checkAuthorized()
                }
            }
        }

        whatCanIGetViewModel.basketReset()
    }

    override fun onStart() {
        super.onStart()
        logger.logEventWithParams("Rewards_What_Can_I_Get_Load")
    }

    private fun handleCardCloseOnBackPressed(loggedIn: Boolean) {
        updateActivityState(loggedIn) { whatCanIGetViewModel.toggleQr() }
    }

    /**
     * The timer is cancelled and cleared before super.onPause, so no refresh runs while paused;
     * onResume starts a new one.
     */
    override fun onPause() {
        whatCanIGetViewModel.refreshTimer?.cancel()
        whatCanIGetViewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume re-checks the selected location, starts a refresh timer and reloads data if
        // the view model finds it needed.
        whatCanIGetViewModel.checkSelectedLocation()
        whatCanIGetViewModel.startRefreshTimer()
        whatCanIGetViewModel.reloadIfNeeded()
    }

    /**
     * Hands this screen's view model to BaseFragment.
     */
    override fun getViewModel(): BaseViewModel? = whatCanIGetViewModel

}

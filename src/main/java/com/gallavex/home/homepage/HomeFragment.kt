/*
 * The home screen inflates its layout and then links it to HomeViewModel in both directions. It
 * hands the view model callbacks for links, the full QR card, connectivity, location, reloads,
 * banners and order dialogs, and it observes the view model's LiveData to swap toolbars, show the
 * greeting and open the QR dialog. The Android lifecycle sets the order: onAttach caches the host
 * as OutcomeHandler, onCreateView builds the binding and registers callbacks, onViewCreated adds
 * observers, and onActivityCreated loads data, routes by the last screen name and builds the
 * cookie text. The view model's params map supplies all dialog and banner texts, and the host is
 * always cast to BaseActivity.
 */
package com.gallavex.home.homepage

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.model.dto.locations.Location2
import app.model.dto.locations.TimeSlots
import app.payment.dto.CardsResponseDTO
import app.loyalty.model.MobileContent
import com.gallavex.common.BaseViewModel
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.k.DialogController
import com.gallavex.common.com.subway.common.base.MessageSliderAdapter
import com.gallavex.common.com.subway.common.base.QrCodeCardDialog
import com.gallavex.common.databinding.ModalAuthBinding
import com.gallavex.common.extensions.observeBottomScroll
import com.gallavex.common.extensions.timeSlot
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.home.R
import com.gallavex.home.databinding.AbstractFragmentBinding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.ui.common.BaseCommonDialogFragment
import com.gallavex.ui.common.TranslationResolver
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseFragment() {
    companion object {
        /**
         * A null setUpId is stored as -1, the same value as the default, so the "setUpId" argument
         * is always present.
         */
        fun newInstance(setUpId: Int? = -1): HomeFragment {
            val fragment = HomeFragment()
            val args = Bundle()
            args.putInt("setUpId", setUpId ?: -1)
            fragment.arguments = args
            return fragment
        }
    }
    private val viewModel: HomeViewModel by viewModel()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: AbstractFragmentBinding
    /**
     * Used only to translate the greeting shown in the plain toolbar.
     */
    private val coreService: KeyValueStore by inject()
    /**
     * Set in onAttach from the host activity; it receives each one-shot event from
     * eventChannelLive.
     */
    private var outcomeHandler: OutcomeHandler? = null

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Makes the first occurrence of each link string clickable. For example, with text "Read
     * policy and terms" and firstLink "policy", indexOf gives 5 and end is 11, so the span covers
     * indexes 5 to 10. A link that is not found gives -1 and gets no span. An empty link is found
     * at index 0 and gives a zero-length span. Any exception is logged, and the text is returned
     * with whatever spans were already set.
     */
    private fun buildLinkedText(
        text: String,
        firstLink: String,
        secondLink: String,
        onLink1: () -> Unit,
        onLink2: () -> Unit,
        colorRes: Int?
    ): SpannableString {
        val spannable = SpannableString(text)

        try {
            val clickable1 = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    onLink1()
                }

                // With a colour resource the link is drawn in that colour and underlined; without
                // one, ClickableSpan's default link style is used.
                override fun updateDrawState(ds: TextPaint) {
                    colorRes?.let {
                        ds.color = ContextCompat.getColor(requireContext(), it)
                        ds.isUnderlineText = true
                    } ?: run {
                        super.updateDrawState(ds)
                    }
                }
            }

            // Same styling as the first span, but it runs onLink2. If the two link strings
            // overlap, both spans cover the shared characters.
            val clickable2 = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    onLink2()
                }

                override fun updateDrawState(ds: TextPaint) {
                    colorRes?.let {
                        ds.color = ContextCompat.getColor(requireContext(), it)
                        ds.isUnderlineText = true
                    } ?: run {
                        super.updateDrawState(ds)
                    }
                }
            }

            val start1 = text.indexOf(firstLink)
            val end1 = start1 + firstLink.length
            if (start1 > -1) {
                spannable.setSpan(clickable1, start1, end1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }

            val start2 = text.indexOf(secondLink)
            val end2 = start2 + secondLink.length
            if (start2 > -1) {
                spannable.setSpan(clickable2, start2, end2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            }

        } catch (e: Exception) {
            logger.recordThrowable(e)
        }

        return spannable
    }

    /**
     * Registered as the view model's full-QR consumer. It passes the flag to dismissCard, whose
     * callback toggles the QR state back.
     */
    private fun handleCardCloseOnBackPressed(dismissed: Boolean) {
        dismissCard(dismissed) {
            viewModel.toggleFullQr()
        }
    }
    /**
     * All three listener classes behave the same way: they dismiss the shared dialog first and
     * then run the action.
     */
    private class RegisterClickListener(
        private val controller: DialogController,
        private val action: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            controller.dismiss()
            action()
        }
    }
    private class LoginClickListener(
        private val controller: DialogController,
        private val action: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            controller.dismiss()
            action()
        }
    }
    private class OrderClickListener(
        private val controller: DialogController,
        private val action: () -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            controller.dismiss()
            action()
        }
    }
    /**
     * A null map leaves every label null. The tutorial row is always hidden and the order row
     * always shown. The register, login and order buttons run onAuth, onLogin and onOrder.
     */
    private fun showAuthDialog(
        map: Map<String, String>?, onLogin: () -> Unit,
        onAuth: () -> Unit,
        onOrder: () -> Unit,
        cancelable: Boolean = true,
        onDismiss: () -> Unit = {},
        dialogStyle: Int?
    ) {
        // Throws ClassCastException if the host is not a BaseActivity.
        val dialogShower = (activity as BaseActivity).dialogShower
        val dialogView = ModalAuthBinding.inflate(layoutInflater)
        dialogView.apply {
            regTitle.text = map?.get("mobileOrderOverlay_panel_1_text")
            regBtn.text = map?.get("mobileOrderOverlay_button_1_text")
            loginTitle.text = map?.get("mobileOrderOverlay_panel_2_text")
            loginBtn.text = map?.get("mobileOrderOverlay_button_2_text")
            tutorialTitle.visibility = View.GONE
            tutorialBtn.visibility = View.GONE
            orderContainer.visibility = View.VISIBLE
            orderBtn.text = map?.get("mobileOrderOverlay_button_3_text")
            orderTitle.text = map?.get("mobileOrderOverlay_panel_3_text")
            regBtn.setOnClickListener(RegisterClickListener(dialogShower, onAuth))
            loginBtn.setOnClickListener(LoginClickListener(dialogShower, onLogin))
            orderBtn.setOnClickListener(OrderClickListener(dialogShower, onOrder))
        }
        val view = dialogView.root
        dialogShower.showDialog(view, true, cancelable, onDismiss, dialogStyle)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Copies the view model's texts into the activity's overlay text map, so activity-level
        // dialogs can use the same strings; onResume repeats this.
        viewModel.params?.let { (activity as BaseActivity).getOverlayTexts()?.putAll(it) }
        viewModel.refreshData()
        val screenName = ((activity as BaseActivity).getLastScreenName())
        val dialogName  = (activity as BaseActivity).getDialogTitle()
        // The overlay action uses the activity's auth dialog with the web tutorial as its third
        // action. The login prompt below uses this fragment's dialog with toRO as the order
        // action.
        viewModel.setOverlayAction {  activity?.let {
                (it as BaseActivity).showAuthDialog(viewModel.params, viewModel::login, viewModel::auth, viewModel::toWebTutorial)
            } }
        viewModel.setLoginPromptAction {  activity?.let {
            showAuthDialog(viewModel.params, viewModel::login, viewModel::auth, viewModel::toRO, dialogStyle = null)
        } }
        viewModel.displayContainerIfFrance()
        // Orders and mobile content load only through the checkAuthorized callback.
        viewModel.checkAuthorized {
            viewModel.refreshOrders()
            viewModel.loadMobileContent()
        }
        (activity as BaseActivity).onSessionExpired()
// The dialog title is cleared before each navigation. The "Others" route opens the stored dialog
// title as a web link, and only when that title is non-empty. Any other screen name leads nowhere.
when {
    (screenName == "InviteAFriend") -> {
        (activity as BaseActivity).setDialogTitle(null)
        viewModel.navigateToInviteFriend()
    }
    (screenName == "Menu") -> {
        (activity as BaseActivity).setDialogTitle(null)
        viewModel.navigateToProduct()
    }
    screenName == "Others"&& !dialogName.isNullOrEmpty() -> {
        (activity as BaseActivity).setDialogTitle(null)
        viewModel.openWebLink(dialogName)
    }
}
        // Missing keys become empty strings; see buildLinkedText for how an empty link is handled.
        val cookieMessage = viewModel.params?.get("cookies_text_body") ?: ""
        val link1 = viewModel.params?.get("cookie_banner_link1") ?: ""
        val link2 = viewModel.params?.get("cookie_banner_link2") ?: ""

        val linkedMessage = buildLinkedText(
            text = cookieMessage,
            firstLink = link1,
            secondLink = link2,
            onLink1 = viewModel::navigateToCookieLink1,
            onLink2 = viewModel::navigateToCookieLink2,
            colorRes = R.color.link_color
        )

        binding.cookiesSubtitle.text = linkedMessage
        try {
// Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the cookie
// links could not be tapped.
binding.cookiesSubtitle.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            logger.recordThrowable(e)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AbstractFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // These function references give the view model access to fragment and activity behaviour
        // without it holding the views.
        viewModel.setLinkHandler(::openExternalLink)
        viewModel.setFullQrConsumer(::handleCardCloseOnBackPressed)
        viewModel.setConnectivityChecker(::isConnected)
        viewModel.setLocationChecker((requireActivity() as BaseActivity)::checkLocation)
        binding.contentView.setViewmodel(viewModel)
        // The rating dialog appears only when shouldPromptRating is true and the fragment is still
        // attached to an activity.
        viewModel.setReloadAction {
            if (
                viewModel.shouldPromptRating()
                && activity != null
            ) {
                val map = viewModel.params
                (activity as BaseActivity).showMessageDialog(
                    map?.get("ratemyapp_title"),
                    map?.get("ratemyapp_text"),
                    map?.get("ratemyapp_yes"),
                    map?.get("ratemyapp_maybe"),
                    map?.get("ratemyapp_never")
                )
            }
        }
        timeSlot(viewModel, timeFormatter)
        // Each new banner list replaces the slider adapter. The slider cycles every 12 seconds
        // with the indicator hidden. Tapping a banner opens its url and link, using empty strings
        // when the message or its fields are null.
        viewModel.setBannersConsumer { messages ->
            binding.frSlider.setSliderAdapter(MessageSliderAdapter(messages) { message ->
                openExternalLink(message?.url.orEmpty(), message?.link.orEmpty(), "")
            })
            binding.frSlider.scrollTimeInSec = 12
            binding.frSlider.setIndicatorVisibility(false)
            binding.frSlider.startAutoCycle()
        }
        binding.homeScrollView.observeBottomScroll {
            logger.logEventWithParams("Home_List_Scroll_Bottom")
        }
        // Data binding needs a lifecycle owner to observe LiveData used in the layout expressions.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.setOrderChoiceAction {
            // UI work is posted to the main thread. If the fragment has no activity, the dialog is
            // skipped.
            activity?.runOnUiThread {
                val map = viewModel.params
                val customermObilePleaseWaitDialogMessage = map?.get("mobileOrderLastOrders")
                val customermObilePleaseWaitDialogContinue = map?.get("mobileOrderContinue")
                showSuccessModal({}, title = customermObilePleaseWaitDialogMessage, firstCTA = customermObilePleaseWaitDialogContinue)
            }
        }
        // Neither button clears the reload-pending flag until it is tapped. The first button then
        // requests mobile-order login, the second refreshes order status, and there is no close
        // button to leave the dialog another way.
        viewModel.setOrderErrorAction {
            activity?.runOnUiThread {
                val map = viewModel.params
                val ErrorDialogTitle = map?.get("mobileOrderUnfortunetly")
                val ErrorDialogChangeStore = map?.get("mobileOrderChange")
                val ErrorDialogMessage = map?.get("ios_key_cancel")
                showSuccessModal({
                    viewModel.setReloadPending(false)
                    viewModel.requestMobileOrderLogin()
                }, {
                    viewModel.setReloadPending(false)
                    viewModel.refreshOrderStatus()
                }, title = ErrorDialogTitle, firstCTA = ErrorDialogChangeStore, secondCTA = ErrorDialogMessage, displayCloseBtn = false)
            }
        }
        return binding.root
    }

    /**
     * The refresh timer is cancelled and set to null so it does not fire while the fragment is
     * paused.
     */
    override fun onPause() {
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
        viewModel.params?.let { (activity as BaseActivity).getOverlayTexts()?.putAll(it) }
        // reloadIfNeeded runs before the order-status refresh, and afterwards the soft keyboard is
        // hidden using the fragment's window token.
        viewModel.reloadIfNeeded()
        viewModel.refreshOrderStatus()
        viewModel.onResumed()
val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(requireView().windowToken, 0)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // True shows the mobile-order app bar and hides the plain toolbar; false or null does the
        // reverse.
        viewModel.moToolbarVisibleLive.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.appBarBinding.root
                    .visibility = View.VISIBLE
                binding.primaryNoMOToolbar.visibility = View.GONE
            } else {
                binding.appBarBinding.root
                    .visibility = View.GONE
                binding.primaryNoMOToolbar.visibility = View.VISIBLE
            }
        }
        viewModel.themedContentState.observe(viewLifecycleOwner) {
            binding.contentView.content = it
        }
        // resetPending is set to true before reloadIfNeeded runs, so the reload triggered from the
        // content view is not skipped.
        binding.contentView.reloadRequested.observe(viewLifecycleOwner) {
            viewModel.resetPending.value = true
            viewModel.reloadIfNeeded()
        }
        // Observers that do nothing still keep these LiveData active while the view lifecycle is
        // started.
        viewModel.locations.observe(viewLifecycleOwner, NoOpListObserver)
        viewModel.timeSlotsLive.observe(viewLifecycleOwner, NoOpBindingObserver)
        viewModel.eventChannelLive.observe(viewLifecycleOwner) {
            // getContentIfNotHandled returns the event only once, so a configuration change does
            // not deliver it to the handler again.
            it.getContentIfNotHandled()?.let { outcomeHandler?.onOutcome(it) }
        }
        // A null theme becomes 0. Each theme change also pushes the current cart items and toolbar
        // visibility to the activity and calls onLoginSuccess.
        viewModel.toolbarThemeLive.observe(viewLifecycleOwner) {
            (activity as BaseActivity).setToolbarTheme(it ?: 0)
            (activity as BaseActivity).setCartItems(viewModel.cartItemsLive.value)
            (activity as BaseActivity).setAuthResult(viewModel.moToolbarVisibleLive.value)
            (activity as BaseActivity).onLoginSuccess()
        }
        // Only a false value shows the no-connection dialog.
        viewModel.loggedInState.observe(viewLifecycleOwner) { connected ->
            if (!connected) {
                (activity as BaseActivity).showNoConnectionDialog {}
            }
        }
        // The greeting is set only while the plain toolbar is visible: the translated greeting
        // string, a space, then the first name. A null user clears the toolbar text.
        viewModel.featureFlagState.observe(viewLifecycleOwner) { user ->
            if (user != null) {
                binding.contentView.member = user
                binding.contentView.refreshLoaderContent(user)
                if (binding.primaryNoMOToolbar.isVisible) {
                    val message = TranslationResolver
                        .translate(coreService, resources.getString(R.string.greeting))

                    binding.primaryNoMOToolbar.setUpToolbar("$message ${user.firstName}")
                }
            } else {
                binding.primaryNoMOToolbar.setUpToolbar(null)
            }
        }
        // Only true opens the dialog; a missing member shows null names and a balance of 0. The
        // dialog's result toggles the QR state back, which lets a later true open it again.
        viewModel.fullQrExpanded.observe(viewLifecycleOwner) {
            if (it) {
                val currentMember = viewModel.featureFlagState.value
                QrCodeCardDialog
                    .newInstance(
                        currentMember?.firstName,
                        currentMember?.lastName,
                        currentMember?.loyaltyBalance ?: 0,
                        currentMember?.virtualCard
                    )
                    .setResultListener(object : BaseCommonDialogFragment.ResultListener {
                        override fun onResult(bundle: Bundle?) {
                            viewModel.toggleFullQr()
                        }
                    })
                    .show(
                        parentFragmentManager,
                        HomeFragment::class.java.simpleName
                    )
            }
        }

        binding.contentView.loading.observe(viewLifecycleOwner) {
            // The progress bar follows the content view's loading state.
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
viewModel.mobileContentList.observe(viewLifecycleOwner, LogListObserver)
// Opens the tile's url, passing null when the tile or its url is null.
viewModel.tileDetails.observe(viewLifecycleOwner) {
    viewModel.openWebLink(it?.url)
}
        viewModel.statusLive.observe(viewLifecycleOwner, NoOpStatusObserver)
viewModel.flagLive.observe(viewLifecycleOwner, NoOpFlagObserver)
    }

    /**
     * The observer objects are stateless singletons, so they can be reused on every view
     * recreation.
     */
    private object NoOpListObserver : Observer<List<Location2>> {
        override fun onChanged(value: List<Location2>) {}
    }

    private object NoOpBindingObserver : Observer<TimeSlots> {
        override fun onChanged(value: TimeSlots) {}
    }

/**
 * Logs each mobile content list at debug level, using the fragment's simple class name as the tag.
 */
private object LogListObserver : Observer<List<MobileContent>> {
    override fun onChanged(value: List<MobileContent>) {
        Log.d(HomeFragment::class.java.simpleName,value.toString())
    }
}
private object NoOpStatusObserver : Observer<CardsResponseDTO> {
    override fun onChanged(value: CardsResponseDTO) {}
}
private object NoOpFlagObserver : Observer<CardsResponseDTO> {
    override fun onChanged(value: CardsResponseDTO) {}
}
}

/*
 * Runs the promotions screen for PromotionsViewModel and turns the view model's callbacks into
 * dialogs, an auto-cycling message slider and navigation in the host activity. onAttach keeps the
 * activity as the OutcomeHandler. onCreateView inflates the binding and assigns the lambdas the
 * view model calls later. onActivityCreated merges overlay texts and loads content once the basket
 * reset finishes. onViewCreated observes LiveData to fill the content view and forward navigation
 * events. onPause and onResume drop and restart the view model's refresh timer. Dialog text is
 * looked up by key in the map from getParams, so a missing key leaves that text null. The host
 * activity is cast to BaseActivity and OutcomeHandler, so it must implement both or the casts
 * throw.
 */
package com.gallavex.promotions.layout

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.com.subway.common.base.MessageSliderAdapter
import com.gallavex.common.databinding.ModalAuthRoBinding
import com.gallavex.common.date.screenHeight
import com.gallavex.common.extensions.observeBottomScroll
import com.gallavex.common.extensions.timeSlot
import com.gallavex.core.cms.domain.model.FestiveTheme
import com.gallavex.promotions.StyleIds
import com.gallavex.promotions.banner.FragmentPromotionsBinding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.destinations.NavDestination
import org.koin.androidx.viewmodel.ext.android.viewModel

class PromotionsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView. Any use before that, such as from an early callback, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : FragmentPromotionsBinding
    private val viewModelDelegate : PromotionsViewModel by viewModel()
    override fun getViewModel(): BaseViewModel = viewModelDelegate
    /**
     * Set in onAttach. Every navigation goes through it with a safe call, so navigation is
     * silently skipped while it is null.
     */
    private var outcomeHandler: OutcomeHandler? = null

    /**
     * Builds the auth prompt from keys in params. Each button dismisses the dialog before running
     * its callback, so the callback can open another dialog without stacking. cancel and
     * closeDialog are passed straight to showDialog.
     */
    private fun showAuthDialog(
        params: Map<String, String>?,
        login: () -> Unit,
        auth: () -> Unit,
        tutorial: () -> Unit,
        cancel: Boolean = true,
        closeDialog: () -> Unit = {},
        textColor: Int?
    ) {
        val dialogShower = (activity as BaseActivity).getDialogShower()
        val dialogView = ModalAuthRoBinding.inflate(layoutInflater)
        dialogView.apply {
            title.text = params?.get("btn_overlay_regtext")
            registerBtnTitle.text = params?.get("btn_overlay_regbtn")
            loginTitle.text = params?.get("btn_overlay_logintext")
            loginButtonTitle.text = params?.get("btn_overlay_logbtn")
            pointsLink.text = params?.get("mobileOrderLearnAbout")
            registerBtn.setOnClickListener {
                dialogShower.dismiss()
                auth()
            }
            loginButton.setOnClickListener {
                dialogShower.dismiss()
                login()
            }
            pointsLink.setOnClickListener {
                dialogShower.dismiss()
                tutorial()
            }

            // The image takes a fifth of the screen height
            val layoutParams = roImage.layoutParams
            // The dialog is shown inside this block, so nothing appears when the fragment has no
            // context. For example, a 2000 px screen gives the image a height of 400 px.
            context?.let {
                layoutParams.height = (it.screenHeight * 0.2).toInt()
                roImage.layoutParams = layoutParams
                dialogShower.showDialog(root, null, cancel, closeDialog, textColor)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseActivity).onSessionExpired()
        val params = viewModelDelegate.getParams()
        // putAll overwrites any overlay text that has the same key. If getOverlayTexts returns
        // null, the merge is skipped.
        params?.let {
            (activity as BaseActivity).getOverlayTexts()?.putAll(it)
        }
        viewModelDelegate.onHomeNavigation = {
            outcomeHandler?.navigate(NavDestination.ToHomeTab)
        }
        viewModelDelegate.displayContainerIfFrance()
        // Shows the rate-app dialog only when the view model reports it is due. Its title and
        // three answer labels come from five params keys.
        viewModelDelegate.shouldTriggerRateApp().also {
            if (it) {
                (activity as BaseActivity).showMessageDialog(
                    viewModelDelegate.getParams()?.get("ratemyapp_title"),
                    viewModelDelegate.getParams()?.get("ratemyapp_text"),
                    viewModelDelegate.getParams()?.get("ratemyapp_yes"),
                    viewModelDelegate.getParams()?.get("ratemyapp_maybe"),
                    viewModelDelegate.getParams()?.get("ratemyapp_never")
                )
            }
        }
        // loadContent is chained to the completion of the reset job, so content loads after the
        // basket is cleared. A Job's completion handler runs whether the job ends normally, fails
        // or is cancelled.
        viewModelDelegate.basketReset().invokeOnCompletion { viewModelDelegate.loadContent() }
    }

    companion object {
        /**
         * The id is stored only when it is non-null. Bundle.getInt returns 0 for a missing key, so
         * later reads give 0 rather than null.
         */
        fun newInstance(offerId: Int?) = PromotionsFragment().apply {
            arguments = Bundle().apply {
                offerId?.let { putInt("promotion_id", it) }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPromotionsBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModelDelegate)
        binding.contentView.setViewmodel(viewModelDelegate)
        binding.toolbar.setUpToolbarWithTranslation(StyleIds.styleOne)
        // The view model triggers this. Login maps to onLoginPromptButtonClick, the register
        // button to onRegisterPromptButtonClick and the points link to toWebTutorial.
        viewModelDelegate.authDialogCallback = {
            showAuthDialog(viewModelDelegate.getParams(), viewModelDelegate::onLoginPromptButtonClick,
                viewModelDelegate::onRegisterPromptButtonClick, viewModelDelegate::toWebTutorial, true, textColor = null
            )
        }
        viewModelDelegate.isNetworkAvailable = ::isConnected

        // Each load replaces the slider adapter. A tapped message opens its url and link, with
        // empty strings when either is null. The slider advances every 12 seconds with its
        // indicator hidden.
        viewModelDelegate.onContentLoaded = {
            binding.imageSlider.setSliderAdapter(MessageSliderAdapter(it) { linkMessage ->
                openExternalLink(linkMessage?.url.orEmpty(), linkMessage?.link.orEmpty(), "")
            }, )
            binding.imageSlider.scrollTimeInSec = 12
            binding.imageSlider.setIndicatorVisibility(false)
            binding.imageSlider.startAutoCycle()
        }
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner

        viewModelDelegate.requestCurrentLocation = (requireActivity() as BaseActivity)::checkLocation
        timeSlot(viewModelDelegate, timeFormatter)

        // showSuccessModal touches views, so it is posted to the UI thread. Nothing is shown if
        // the fragment is detached.
        viewModelDelegate.onLocationsClosed = {
            activity?.runOnUiThread {
                showSuccessModal(
                    { },
                    title = viewModelDelegate.getParams()?.get("mobileOrderLastOrders"),
                    firstCTA = viewModelDelegate.getParams()?.get("mobileOrderContinue")
                )
            }
        }
        // Both actions clear storeClosed before acting. The first leads to login navigation and
        // the second re-checks the selected location. The close button is hidden, so one of the
        // two must be chosen.
        viewModelDelegate.onStoreClosed = {
            activity?.runOnUiThread {
                showSuccessModal(
                    {
                        viewModelDelegate.storeClosed = false
                        viewModelDelegate.onLoginNavigation()
                    },
                    {
                        viewModelDelegate.storeClosed = false
                        viewModelDelegate.checkSelectedLocation()
                    },
                    title = viewModelDelegate.getParams()?.get("mobileOrderUnfortunetly"),
                    firstCTA = viewModelDelegate.getParams()?.get("mobileOrderChange"),
                    secondCTA = viewModelDelegate.getParams()?.get("ios_key_cancel"),
                    displayCloseBtn = false
                )
            }
        }
        return binding.root
    }

    override fun onPause() {
        // The timer is cancelled and dropped on pause. onResume starts a fresh one through
        // startRefreshTimer.
        viewModelDelegate.refreshTimer?.cancel()
        viewModelDelegate.refreshTimer = null
        super.onPause()
    }

    /**
     * The refresh timer is restarted here because onPause cancelled and cleared it. Overlay texts
     * are merged again so they match the current params.
     */
    override fun onResume() {
        super.onResume()
        viewModelDelegate.checkSelectedLocation()
        viewModelDelegate.startRefreshTimer()
        viewModelDelegate.getParams()
            ?.let { (activity as BaseActivity).getOverlayTexts()?.putAll(it) }
        (activity as BaseActivity).onSessionExpired()
        viewModelDelegate.onOffersClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null theme is passed on as 0.
        viewModelDelegate.toolbarTheme.observe(viewLifecycleOwner) {
            (activity as BaseActivity).setToolbarTheme(it ?: 0)
            (activity as BaseActivity).onSessionExpired()
        }
        // The no-connection dialog appears every time false is emitted.
        viewModelDelegate.containerVisible.observe(viewLifecycleOwner) { container ->
            if (!container) {
                (activity as BaseActivity).showNoConnectionDialog {}
            }
        }

        // An empty observer still keeps this LiveData active for the view's lifecycle.
        viewModelDelegate.mobileContentsList.observe(viewLifecycleOwner) {
        }
        viewModelDelegate.mobileContentsWrapper.observe(viewLifecycleOwner) {
            // This is null only when arguments is null. When no id was given it is 0.
            val offerId = arguments?.getInt("promotion_id")
            (activity as BaseActivity).getLastScreenName().also { name ->
                if (name == "Offer") {
                    // Opens the offer directly only when the last screen was "Offer" and the
                    // loaded contents contain the id. The screen name is cleared first, so later
                    // emissions do not open the offer again.
                    it.contents?.filter { content -> content?.content?.id == offerId }?.let { list ->
                        if (list.isNotEmpty()) {
                            (activity as BaseActivity).setLastScreenName(null)
                            viewModelDelegate.onOfferSelected(offerId)
                        }
                    }
                }
            }
            // The content is always paired with FestiveTheme.NONE here.
            binding.contentView.content = it to FestiveTheme.NONE
        }

        // Logs an analytics event when the scroll view reaches its bottom.
        binding.scrollView.observeBottomScroll { logger.logEventWithParams("Offer_List_Scroll_Bottom") }
        viewModelDelegate.mobileContents.observe(viewLifecycleOwner) {
        }
        viewModelDelegate.targetedContentPromo.observe(viewLifecycleOwner) {
        }
        viewModelDelegate.navigationEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                outcomeHandler?.navigate(it)
            }
        }
        viewModelDelegate.memberInfo.observe(viewLifecycleOwner) {
            binding.contentView.member = it
            // The member is set on the content view before its loader content is refreshed with
            // the same value.
            binding.contentView.refreshLoaderContent(it)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

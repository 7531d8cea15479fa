/*
 * Runs the cart screen: it builds a CartViewModel from the navigation arguments' prices and
 * unavailable items, binds it to the cart layout, and connects its callbacks to UI owned by the
 * host BaseActivity (auth prompt, dialogs, snackbars, external links). onCreateView inflates the
 * binding, registers those callbacks and sets up the instructions field and price labels.
 * onActivityCreated subscribes the remaining observers. onResume loads the cart and starts the
 * refresh timer, onPause cancels it, and onDestroyView detaches the auth prompt callbacks. Every
 * cast assumes the host activity is a BaseActivity.
 */
package com.gallavex.remote_order.cart.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.marginEnd
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.dpToPx
import com.gallavex.common.extensions.setupSnackBar
import app.model.dto.locations.Location2
import app.model.dto.locations.TimeSlots
import app.order.dto.MealType
import app.order.dto.OrderValidationResponseDTO
import com.gallavex.remote_order.R
import com.gallavex.remote_order.binding.AbstractCartBinding
import com.gallavex.subway.CartActivityArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CartFragment : AbstractCartFragment() {

    private lateinit var binding: AbstractCartBinding
    /**
     * Created on the main looper in onCreateView and used only to debounce the view model's
     * delayed actions; it stays null until the view is created.
     */
    var handler: Handler? = null
        private set

    /**
     * Supplies the prices and unavailable items passed to the view model factory below.
     */
    val sessionViewModel: CartActivityArgs by navArgs()

    /**
     * Koin creates the view model lazily with these parameters, so the first access needs the
     * navigation arguments to be available.
     */
    private val cartViewModel: CartViewModel by viewModel {
        parametersOf(sessionViewModel.prices, sessionViewModel.unavailableItems)
    }

    /**
     * Slides the activity's auth prompt vertically over 300 ms. Showing makes the view visible
     * first, then animates translationY from its height to 0. Hiding animates from 0 to its height
     * and sets GONE when the animation ends. For example, a 400 px prompt moves 400→0 when shown
     * and 0→400 when hidden.
     */
    private fun setAuthPromptVisible(visible: Boolean) {
        val animDur = 300L
        val authPromptView = (activity as BaseActivity).authPromptView
        var height = authPromptView?.height
        // An unmeasured view reports height 0. In that case the decor view height is used, so the
        // prompt still starts fully off-screen when shown.
        if (height == null || height == 0) height = (activity as BaseActivity).window.decorView.height
        val startY = if (visible) height.toFloat() else 0f
        // The hide end point uses the prompt's own height with no fallback, so a prompt with
        // height 0 is not moved off-screen before it becomes GONE.
        val endY = if (visible) 0f else (authPromptView?.height?.toFloat() ?: 0f)
        ObjectAnimator.ofFloat(authPromptView, "translationY", startY, endY).apply {
            duration = animDur
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!visible) authPromptView?.visibility = View.GONE
                }
            })
            if (visible) authPromptView?.visibility = View.VISIBLE
            start()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Merges the view model's strings into an existing overlayTexts map. When the map is null,
        // the ?. skips this and the assignment below fills it instead.
        cartViewModel.getStringsIos()?.let { (activity as BaseActivity).overlayTexts?.putAll(it) }

        (activity as BaseActivity).showMessageDialog(R.string.cart_title) { cartViewModel.handleBackPress() }

        // Runs after the merge above, so it only installs the strings when the activity had no map
        // yet.
        if ((activity as BaseActivity).overlayTexts == null) (activity as BaseActivity).overlayTexts = cartViewModel.getStringsIos()

        // Observe lifecycle-aware live data
        cartViewModel.preOrderResult.observe(viewLifecycleOwner) { response: OrderValidationResponseDTO? -> }

        // Copies each instructions value into the selected order's pre-order. A field check starts
        // only for non-blank text when the view model reports no pending changes.
        cartViewModel.specialInstructions.observe(
            viewLifecycleOwner) { msg ->
            cartViewModel.selectedOrder.value?.preOrder?.orderInstructions = msg
            if (msg?.isNotBlank() == true && !cartViewModel.hasPendingChanges()) {
                cartViewModel.startFieldCheck()
            }
        }

        cartViewModel.getRetryLiveData().observe(viewLifecycleOwner) { _ -> }

        cartViewModel.getCartAdapterLive()
            .observe(viewLifecycleOwner) { _ -> }

        cartViewModel.getDiscountsLiveData().observe(viewLifecycleOwner) { _ -> }

        cartViewModel.checkAuthorized {}

        // Each eat-in change is passed to checkCovid, including the true value that onResume sets
        // for eat-in orders.
        cartViewModel.eatIn
            .observe(viewLifecycleOwner, Observer(cartViewModel::checkCovid))

        // Every change to the selected order recomputes the order summary.
        cartViewModel.selectedOrder
            .observe(viewLifecycleOwner, Observer(cartViewModel::updateOrderSummary))

        // Ignores logged-out emissions. The isLoginRequired flag is set by the prompt's login
        // callback.
        cartViewModel.getLoggedInUser().observe(viewLifecycleOwner) { isUserLoggedIn ->
            if (!isUserLoggedIn) return@observe
            // The flag is cleared before navigating, so later login emissions do not open payment
            // again.
            if ((activity as BaseActivity).isLoginRequired) {
                (activity as BaseActivity).isLoginRequired = false
                cartViewModel.navigateToPayment()
            }
        }

        // Each emission from the login prompt live data shows or hides the prompt through the
        // slide animation.
        cartViewModel.getLoginPromptLive()
            .observe(viewLifecycleOwner) { setAuthPromptVisible(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = AbstractCartBinding.inflate(inflater, container, false).apply {
            setPresenter(cartViewModel)
        }

        cartViewModel.setOpenExternal { openExternalLink(it, it, "") }
        handler = Handler(Looper.getMainLooper())
        // Debounce: every new action first removes all pending ones, then posts itself 500 ms
        // later. Two actions posted 200 ms apart therefore run only the second, 500 ms after it
        // arrived.
        cartViewModel.setDelayedAction { action: Runnable ->
            handler?.removeCallbacksAndMessages(null)
            handler?.postDelayed(
                action,
                500
            )
        }

        // authPromptView callbacks
        (activity as BaseActivity).authPromptView?.closeCallback = { setAuthPromptVisible(false) }

        (activity as BaseActivity).authPromptView?.loginCallback = {
            (activity as BaseActivity).isLoginRequired = true
            cartViewModel.navigateToCartTab(true)
        }

        (activity as BaseActivity).authPromptView?.registerCallback = { cartViewModel.navigateToCartTab(false) }

        (activity as BaseActivity).authPromptView?.linkCallback = { cartViewModel.openHelp() }

        // Adapts the view model's dialog request to showSuccessModal. The callbacks come first and
        // the texts after, and the final argument is always false.
        cartViewModel.setSnackCallback { title: String?, message: String?,
                positive: String?, negative: String?,
                positiveCallback: () -> Unit, negativeCallback: () -> Unit,
                dismissCallback: (() -> Unit)? ->
            showSuccessModal(
                positiveCallback,
                negativeCallback,
                dismissCallback,
                title,
                message,
                positive,
                negative,
                false
            )
        }

        cartViewModel.locations.observe(viewLifecycleOwner) { list: List<Location2>? ->
        }

        cartViewModel.slots.observe(viewLifecycleOwner) { status: TimeSlots? -> }

        setupSnackBar(
            this,
            cartViewModel.getSnackbarMessage(),
            0
        )

        // Lets the data binding observe live data for as long as the view lifecycle lasts.
        binding.setLifecycleOwner(viewLifecycleOwner)
        // Gives the keyboard a Done action. setRawInputType changes the keyboard's content type
        // without altering other view state.
        binding.specialInstructionsInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.specialInstructionsInput.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Gaining focus scrolls to 10 dp after 300 ms, picks the error or focused footer
        // background and hides the checkout button. Losing focus restores the button, hides the
        // keyboard and picks the error, empty or filled background.
        binding.specialInstructionsInput.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    binding.scrollView.postDelayed({
                        binding.scrollView.smoothScrollTo(
                            0,
                            dpToPx(10f, requireContext()).toInt()
                        )
                    }, 300)
                    if (binding.specialInstructionsLayout.isErrorEnabled) {
                        binding.footerLayout.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.bg_comment_error)
                    } else {
                        binding.footerLayout.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.bg_comment_focused)
                    }
                    binding.checkoutButton.visibility = View.GONE
                } else {
                    binding.checkoutButton.visibility = View.VISIBLE
                    val imm = view.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)

                    if (binding.specialInstructionsLayout.isErrorEnabled) {
                        binding.footerLayout.background =
                            ContextCompat.getDrawable(requireContext(), R.drawable.bg_comment_error)
                    } else {
                        if (binding.specialInstructionsInput.text.isNullOrEmpty()) {
                            binding.footerLayout.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.bg_comment_empty)
                        } else {
                            binding.footerLayout.background =
                                ContextCompat.getDrawable(requireContext(), R.drawable.bg_comment_filled)
                        }
                    }

                    // Checks the view model's instructions value, not the input text, before
                    // refreshing the cart state.
                    if (!cartViewModel.specialInstructions.value.isNullOrEmpty()) {
                        cartViewModel.refreshCartState()
                    }
                }
            }
        binding.recyclerList.adapter = cartViewModel.getCartAdapter()

        // Shrink both price labels when the pre-discount price overlaps the chevron
        if (!ViewCompat.isLaidOut(binding.bottomBar) || binding.bottomBar.isLayoutRequested) {
            // Without a layout, measured sizes and positions are not valid yet, so the resize
            // waits for the next layout pass. The listener removes itself, so it runs only once.
            binding.bottomBar.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        // Resizing happens only when the time label is visible and starts left of
                        // the icon's right edge, which counts as overlap.
                        if (binding.timeView.visibility != View.VISIBLE
                            || binding.timeView.x >= binding.iconView.right) return
                        val availableWidth = binding.noteView.right - binding.iconView.right -
                                binding.iconView.marginEnd
                        val totalPriceWidth = binding.timeView.measuredWidth +
                                binding.noteView.measuredWidth
                        // Both labels are scaled by the same factor to fit the space between the
                        // icon's right edge plus its end margin and the note's right edge. For
                        // example, an available width of 200 and label widths of 150 + 100 give a
                        // ratio of 1.25, so the new widths are 120 and 80.
                        val ratio = totalPriceWidth.toFloat() / availableWidth.toFloat()
                        binding.timeView.width =
                            (binding.timeView.measuredWidth / ratio).toInt()
                        binding.noteView.width = (binding.noteView.measuredWidth / ratio).toInt()
                    }
                })
        } else {
            // When the bar is already laid out, the same proportional resize runs at once.
            if (binding.timeView.visibility == View.VISIBLE
                && binding.timeView.x < binding.iconView.right
            ) {
                val availableWidth = binding.noteView.right - binding.iconView.right -
                        binding.iconView.marginEnd
                val totalPriceWidth = binding.timeView.measuredWidth +
                        binding.noteView.measuredWidth
                val ratio = totalPriceWidth.toFloat() / availableWidth.toFloat()
                binding.timeView.width =
                    (binding.timeView.measuredWidth / ratio).toInt()
                binding.noteView.width = (binding.noteView.measuredWidth / ratio).toInt()
            }
        }

        // A non-null value is shown struck through in the time label; null hides the label.
        cartViewModel.getStoreLiveData().observe(viewLifecycleOwner) { store: String? ->
            if (store == null) {
                binding.timeView.visibility = View.GONE
            } else {
                binding.timeView.text = store
                binding.timeView.paintFlags =
                    binding.timeView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.timeView.visibility = View.VISIBLE
            }
        }

        return binding.root
    }

    /**
     * Cancels and clears the shared refresh timer and marks the view model as not ready while the
     * screen is paused.
     */
    override fun onPause() {
        (getViewModel() as UserDataViewModel).apply {
            refreshTimer?.cancel()
            refreshTimer = null
        }
        cartViewModel.setReady(false)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Sends the prompt off-screen on every resume; it only reappears through the login prompt
        // observer.
        setAuthPromptVisible(false)
        cartViewModel.loadCart()
        (activity as BaseActivity).onToolbarMenuSelected(0)
        (getViewModel() as UserDataViewModel).checkSelectedLocation()
        (getViewModel() as UserDataViewModel).startRefreshTimer()
        // Marks the view model as updating before the catalog refresh and reload below. The
        // catalog is refreshed only while the login prompt is not live.
        cartViewModel.setUpdating(true)
        if (!cartViewModel.isLoginPromptLive()) {
            cartViewModel.refreshCatalogMenu()
        }
        cartViewModel.reloadIfNeeded()
        // Restores the eat-in flag for orders whose meal location matches the eat-in meal type,
        // which triggers checkCovid through its observer.
        if (cartViewModel.selectedOrder.value?.preOrder?.mealLocation.equals(MealType.EAT_IN.meal)) {
            cartViewModel.eatIn.setValue(true)
        }
        cartViewModel.trackScreenView("view_cart")
    }

    override fun onStop() {
        super.onStop()
        // Stops view model updates whenever the fragment is no longer visible.
        cartViewModel.stopUpdates()
    }

    /**
     * The auth prompt belongs to the activity and outlives this view, so its callbacks are
     * replaced with no-ops that no longer reach this fragment's view model.
     */
    override fun onDestroyView() {
        (activity as BaseActivity).authPromptView?.apply {
            closeCallback = {}
            loginCallback = {}
            registerCallback = {}
            linkCallback = {}
        }
        super.onDestroyView()
    }

    /**
     * onPause and onResume cast this result to UserDataViewModel, so the cart view model must be
     * one.
     */
    override fun getViewModel(): BaseViewModel {
        return cartViewModel
    }

}

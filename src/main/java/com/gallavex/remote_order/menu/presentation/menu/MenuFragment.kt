/*
 * Shows the ordering menu as a vertical list backed by MenuAdapter, with a basket header that
 * shows the order total and, when a promotion applies, a struck-through pre-discount total. The
 * view model holds the state: the fragment forwards clicks and category choices to it, observes
 * its LiveData to refresh the list, prices, loading spinner and promo banner, and passes outcome
 * events to the host activity, which must implement OutcomeHandler. onCreateView builds or reuses
 * the binding and wires view-model callbacks, onViewCreated registers observers, and onResume
 * starts a refresh timer that onPause cancels. A scroll listener drives category highlighting and
 * reports product-view analytics once per stretch of visibility.
 */
package com.gallavex.remote_order.menu.presentation.menu

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.extensions.timeSlot
import app.order.dto.OrderData
import app.order.dto.OrderValidationResponseDTO
import app.menu.model.Category
import com.gallavex.remote_order.menumodel.SandwichType
import com.gallavex.remote_order.binding.ProductListBinding as MenuFragmentBinding
import com.gallavex.remote_order.customisation.MenuItem
import com.gallavex.remote_order.customisation.MenuItemType
import com.gallavex.remote_order.menu.category.CategoryScrollListener
import com.gallavex.subway.OutcomeHandler
import com.gallavex.ui.common.Banner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class MenuFragment : BaseFragment() {

    companion object {
        fun newInstance() = MenuFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Resolved through Koin under the "menu" qualifier and tied to this fragment's ViewModelStore,
     * so its flags, such as hasPendingRefresh, outlive a single view.
     */
    private val viewModel: MenuViewModel by viewModel(named("menu"))

    /**
     * May hold a binding from an earlier view, because onCreateView skips inflation when the view
     * model already has a pending refresh and the binding exists.
     */
    private lateinit var binding: MenuFragmentBinding

    private lateinit var orderMenuAdapter: MenuAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Adapter positions that were completely visible at the previous scroll stop;
     * checkScreenViewAnalytics compares them with the current ones.
     */
    private var selectedPositions = listOf<Int>()
    private var mainHandler: Handler? = null
    private var outcomeHandler: OutcomeHandler? = null

    override fun getViewModel(): BaseViewModel
        = viewModel

    // Reports items that stayed fully visible between two consecutive scroll checks
    private fun checkScreenViewAnalytics() {

        // Both return -1 when no row is completely visible, for example when one row is taller
        // than the list, and then nothing is reported or stored.
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

        if (firstVisible != -1 && lastVisible != -1) {
            // For example, with first 2 and last 5 this gives [2, 3, 4, 5].
            val newLast = (firstVisible..lastVisible).toList()

            // At the first stop the previous list is empty, so positions are only recorded; an
            // item must be fully visible at two consecutive stops to be reported.
            if (selectedPositions.isNotEmpty()) {

                // Intersection of the previous and current positions: previous [0, 1, 2, 3] and
                // current [2, 3, 4, 5] give [2, 3].
                val filteredList = selectedPositions.flatMap { element ->
                    newLast.filter { it == element }
                }

                val productViews = mutableListOf<Bundle>()

                // isEnabled acts as an "already reported" mark: a row in the intersection is
                // reported only while it is false and is then set to true, and a row outside the
                // intersection is reset to false so it is reported again when it comes back into
                // view.
                orderMenuAdapter.currentList.forEachIndexed { index, item ->
                    if (filteredList.contains(index)) {
                        if (item?.isEnabled == false) {
                            item.isEnabled = true

                            val product = item.masterProduct
                            // Takes the cheapest variant; a variant with no price counts as 0.0,
                            // so it wins over any priced one.
                            val variant = product?.products?.minByOrNull {
                                it?.price?.price ?: 0.0
                            }

                            Bundle().apply {
                                putString("item_id", variant?.id ?: "")
                                putString("item_name", product?.displayName?.lowercase().orEmpty())
                                putString("item_variant", variant?.buildType?.displayName?.lowercase().orEmpty())

                                // Only the first five categories are sent, as item_category
                                // through item_category5; any further ones are dropped.
                                product?.categories.orEmpty().forEachIndexed { index, category ->
                                    when (index) {
                                        0 -> "item_category"
                                        1 -> "item_category2"
                                        2 -> "item_category3"
                                        3 -> "item_category4"
                                        4 -> "item_category5"
                                        else -> null
                                    }?.let { param ->

                                        putString(param, category?.displayName?.lowercase().orEmpty())
                                    }
                                }

                                putLong("quantity", 1)

                                putDouble("price", variant?.price?.price ?: 0.0)

                                // Empty when the view-model params are null or lack the currency
                                // key.
                                putString("currency", viewModel.params?.get("MobileOrderCurrencyCode").orEmpty())
                                productViews.add(this)
                            }
                        }
                    } else {
                        item?.isEnabled = false
                    }
                }

                // The event goes out only if at least one row became newly reported at this stop.
                if (productViews.isNotEmpty()) {
                    viewModel.recordViewItemList(
                        "items" to productViews.toTypedArray()
                    )
                }
            }

            selectedPositions = newLast
        }
    }

    private fun updatePriceDisplay(order: OrderData?) {
        // The currency symbol is prefixed with no separator and the total is given two decimals,
        // so "£" and 7.5 give "£7.50"; with no order this is "0.00". String.format uses the
        // default locale, so the decimal mark can be a comma.
        binding.price.text = "${order?.preOrder?.currency ?: ""}${String.format("%.2f", order?.preOrder?.getTotalPrice() ?: 0.0)}"
    }

    /**
     * A device counts as high performance only if it is not flagged low-RAM, has at least 4 cores
     * and has a large-heap memory class of at least 300 MB; the result decides whether category
     * selection is animated.
     */
    private fun isHighPerformanceDevice(): Boolean {
        val activityManager = activity?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val isLowMemory = activityManager.isLowRamDevice
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        val memoryThreshold = 300
        val deviceRam = activityManager.largeMemoryClass

        Log.d("Performance:", "lowMemory - $isLowMemory, available processes - $availableProcessors, ram - $deviceRam")

        return !isLowMemory && availableProcessors >= 4 && deviceRam >= memoryThreshold
    }

    private fun onMenuItemClicked(item: MenuItem) {
        if (item.type == MenuItemType.Product)
            viewModel.onProductClicked(item)
        else
            viewModel.onSubCategoryClicked(item)
    }

    /**
     * Acts only while translationsReady is false. let returns Unit, which is non-null, so the
     * lambda after ?: runs only when validatedOrder is null; a validated order always goes through
     * onValidation instead.
     */
    private fun onOrderUpdated(order: OrderData?) {
        if (viewModel.translationsReady.value == false) {
            order?.validatedOrder?.let(::onValidation)
                ?: {
                    // Do not revert prices back to preOrder while the pre-discount price is shown
                    if (binding.preDiscountPrice.visibility != View.VISIBLE)
                        updatePriceDisplay(order)
                }()
        }
    }

    /**
     * isInvisible keeps the hidden views' layout space, so the header keeps its size while the
     * spinner shows.
     */
    private fun onValidating(validating: Boolean) {
        binding.apply {
            basketBanner.isInvisible = validating
            basketBadge.isInvisible = validating
            price.isInvisible = validating
            preDiscountPrice.isInvisible = validating
            basketLoading.isVisible = validating
        }
    }

    /**
     * The total is taken from validation, and the pre-discount price is total plus promotion:
     * total 8.00 with a promotion of 2.00 shows 8.00 and a struck 10.00. Without totals or
     * discounts it falls back to the pre-order price.
     */
    private fun onValidation(validation: OrderValidationResponseDTO?) {
        try {
            val totals = validation?.totals
            val discounts = totals?.discounts
            if (totals != null && discounts != null) {
                val order = viewModel.selectedOrder.value
                val currency = order?.preOrder?.currency ?: ""
                val promotionAmount = discounts.promotionAmount ?: 0.0
                val total = totals.total ?: 0.0
                val subtotal = total + promotionAmount

                binding.price.text = "$currency${String.format("%.2f", total)}"
                if (promotionAmount > 0) {
                    binding.preDiscountPrice.text = "$currency${String.format("%.2f", subtotal)}"
                } else {
                    binding.preDiscountPrice.text = null
                }
            } else {
                binding.preDiscountPrice.text = null
                updatePriceDisplay(viewModel.selectedOrder.value)
            }
        } finally {
            // Runs even if formatting throws, so the spinner is always cleared. This also leaves
            // preDiscountPrice VISIBLE, which is the state that onOrderUpdated checks before it
            // overwrites the total.
            onValidating(false)
        }
    }

    /**
     * A null or empty message leaves the current banner as it is.
     */
    private fun onValidationPromoMessage(message: String?) {
        if (message?.isNotEmpty() == true)
            binding.basketBanner.bannerItem = (
                Banner.BannerItem(message,
                    Banner.BannerStyle.IconBannerStyle(),
                    Banner.FadeConfig.FadeOutAfter(3)
                )
            )
    }

    private val clickListener : (Category) -> Unit = { category ->
        viewModel.scrollToCategory(category)
    }

    /**
     * A negative index means the category is not in the adapter, and then nothing scrolls; offset
     * 0 puts the category's first row at the top of the list.
     */
    private fun scrollToCategory(category: Category) {
        orderMenuAdapter.indexOfCategory(category)
            .takeIf { it >= 0 }
            ?.let { position ->
                val layoutManager = binding.menuListRecycler.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(position, 0)
            }
    }

    /**
     * Categories match by case-insensitive prefix, so "Create your own sub" also matches a longer
     * display name. Other sandwich types try the placeholder name in the same way. A match updates
     * both the view model and the list position.
     */
    private fun selectCustomizationCategory(type: SandwichType) {
        val categoryName = when (type) {
            SandwichType.SUB -> "Create your own sub"
            SandwichType.WRAP -> "Create your own wrap"
            SandwichType.SALAD -> "Create your own salad"
            else -> "UNKNOWN"
        }

        viewModel.itemCategories?.firstOrNull {
            it?.displayName?.startsWith(categoryName, ignoreCase = true) == true
        }?.let { category ->
            viewModel.scrollToCategory(category)
            scrollToCategory(category)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.preDiscountPrice.apply {
            // OR-ing keeps the existing paint flags and adds strike-through, so the pre-discount
            // price always appears crossed out.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        viewModel.checkAuthorized {
            viewModel.refreshCardsIfNeeded()
            viewModel.recordAnalytics("nav_cta_order")
        }

        viewModel.animateCategorySelection = isHighPerformanceDevice()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The extra carries a SandwichType constant name; the request and result codes are not
        // checked.
        data?.getStringExtra("javaClass")?.let {
            try {
                // valueOf throws IllegalArgumentException for a name that is not a constant; that
                // case is only logged.
                selectCustomizationCategory(SandwichType.valueOf(it))
            } catch (e: IllegalArgumentException) {
                Log.e("javaClass", e.message.orEmpty())
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This setup runs only while hasPendingRefresh is false; it is set to true below, so it
        // runs once per view model, and again for a new fragment of that view model (a turned device).
        if (!viewModel.hasPendingRefresh || !::binding.isInitialized) {
            // attachToParent is false because the fragment returns the root and the framework
            // attaches it.
            binding = MenuFragmentBinding.inflate(inflater, container, false).apply {
                setViewModel(this@MenuFragment.viewModel)
                headerLayout.setOnClickListener { this@MenuFragment.viewModel.validateCart() }
                itemsRecyclerView.setItemViewCacheSize(3)
            }
            mainHandler = Handler(Looper.getMainLooper())

            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

            // The full screen width in pixels is handed to the view model as the category offset.
            viewModel.categoryOffset = displayMetrics.widthPixels
            val recyclerView = viewModel.recyclerViewConfig
            // The view model's category strip scrolls horizontally.
            recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            viewModel.requestCurrentLocation = { fetchLocation(it) }
            viewModel.isNetworkAvailable = { isConnected() }
            viewModel.hasPendingRefresh = true
            viewModel.isFirstLaunch = true
            // Both callbacks switch to the UI thread before showing a modal, since the view model
            // may invoke them from another thread.
            viewModel.onLocationsClosed = {
                activity?.runOnUiThread {
                    showSuccessModal({},
                        title = viewModel.params?.get("mobileOrderLastOrders"),
                        firstCTA = viewModel.params?.get("mobileOrderContinue")
                    )
                }
            }
            viewModel.onStoreClosed = {
                activity?.runOnUiThread {
                    showSuccessModal({
                        // Confirming the store-closed modal marks the menu as unloaded and posts
                        // the flag action; this modal shows no close button.
                        viewModel.isMenuLoaded = false
                        viewModel.postFlagAction(true)
                    },
                        title = viewModel.params?.get("mobileOrderUnfortunetly"),
                        firstCTA = viewModel.params?.get("mobileOrderChange"),
                        displayCloseBtn = false
                    )
                }
            }
        }

        val nestedClickListener: (MenuItem) -> Unit = { item ->
            onMenuItemClicked(item)
        }

        // The adapter and layout manager are rebuilt on every view creation, even when the binding
        // is reused, and the menuItems observer then fills the new adapter.
        orderMenuAdapter = MenuAdapter(nestedClickListener)

        binding.menuListRecycler.adapter = orderMenuAdapter
        layoutManager = LinearLayoutManager(context)
        binding.menuListRecycler.layoutManager = layoutManager

        // The listener reports category changes through clickListener and runs the analytics check
        // when scrolling stops.
        binding.menuListRecycler.addOnScrollListener(
            CategoryScrollListener(
                categoryChanged = clickListener,
                scrollStopped = { checkScreenViewAnalytics() },
                layoutManager = layoutManager,
                orderMenuAdapter = orderMenuAdapter
            )
        )

        timeSlot(viewModel, timeFormatter)
        // Lets data-binding expressions observe LiveData only for the life of this view.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPause() {
        // The timer is nulled after it is cancelled, so startRefreshTimer in onResume begins from
        // no timer.
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.reloadMenu()
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
        viewModel.syncPreOrder()

        viewModel.trackScreenView("product_menu")

        // The menu counts as visible only when no login is required and the tutorial has been
        // shown; a host that is not a BaseActivity gives false.
        viewModel.isMenuScreenVisible = !((activity as? BaseActivity)?.isLoginRequired() ?: false)
                && ((activity as? BaseActivity)?.isTutorialShown() == true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.preOrderResult.observe(viewLifecycleOwner,
            Observer { res -> onValidation(res) })

        // Empty observers subscribe only so that these LiveData stay active while the view exists.
        viewModel.locations.observe(viewLifecycleOwner, Observer { })
        viewModel.slots.observe(viewLifecycleOwner, Observer { })
        viewModel.translationsReady.observe(viewLifecycleOwner,
            Observer { onValidating(it) })

        viewModel.slotsText.observe(viewLifecycleOwner,
            Observer { onValidationPromoMessage(it) })

        viewModel.cart.observe(viewLifecycleOwner, Observer { })
        viewModel.categories.observe(viewLifecycleOwner, Observer { })

        viewModel.basket.observe(viewLifecycleOwner, Observer { })
        viewModel.categoryAnimation.observe(viewLifecycleOwner, Observer { })
        viewModel.prices.observe(viewLifecycleOwner, Observer { })
        viewModel.unavailableItems.observe(viewLifecycleOwner, Observer { })

        viewModel.selectedOrder.observe(viewLifecycleOwner,
            Observer { onOrderUpdated(it) })

        viewModel.menuItems.observe(
            viewLifecycleOwner,
            Observer {
                orderMenuAdapter.submitList(it)
                // Forces a full rebind of the rows after the list is submitted.
                orderMenuAdapter.notifyDataSetChanged()
            }
        )

        viewModel.selectedCategory.observe(viewLifecycleOwner,
            Observer { scrollToCategory(it) })

        viewModel.outcomeEvents.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { outcomeHandler?.onOutcome(it) }
        })
    }
}

// menu_fragment's views under the names this screen uses (value_text, label_text, bottom_frame, progress_bar, recycler_view).
private val MenuFragmentBinding.price get() = subtitleText
private val MenuFragmentBinding.preDiscountPrice get() = titleText
private val MenuFragmentBinding.basketBanner get() = banner
private val MenuFragmentBinding.basketBadge get() = bottomContainer
private val MenuFragmentBinding.basketLoading get() = progressBar
private val MenuFragmentBinding.menuListRecycler get() = secondRecyclerView

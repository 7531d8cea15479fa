/*
 * Runs the app's main shell: one fragment container under a bottom navigation bar whose tab
 * titles, icons and routes come from menu elements observed on the view model. A tab tap, an
 * intent route or a navigate call becomes a route string, and selectTab maps that route to a
 * NavDestination that the injected presenter handles. A location stored as JSON in preferences
 * gates the "orderonline" tab; without it, that tab opens the store locator flow instead. A
 * broadcast receiver, live from onStart to onStop, drives a badge on the fifth tab, and a confirm
 * overlay disables the menu while it shows.
 */
package com.gallavex.subway

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.com.subway.common.base.ImageLoader
import com.gallavex.common.date.LocaleManager
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.core.config.AppSettings
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.home.HomeLayouts
import com.gallavex.home.HomeViewIds
import com.gallavex.home.databinding.FragmentHomeBinding
import com.gallavex.home.homepage.HomeFragment
import com.gallavex.home.homepage.HomeViewModel
import com.gallavex.subway.di.Injectable
import com.gallavex.subway.navigation.destinations.NavDestination
import com.gallavex.ui.common.rating.RatingDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.loyalty.SlotSelection
import app.connection.mapping.two.NewHomeFragment

class HomeActivity : BaseActivity(), OutcomeListener {
    /**
     * Lazy because it reads binding, which is lateinit and only inflated in onCreate; touching
     * presenter before that throws. It carries the fragment manager, container id, this activity
     * and the checkLocation callback into the FlowRouter injection.
     */
    private val scope by lazy {
        parametersOf(
            supportFragmentManager,
            binding.fragmentHolder.id,
            this,
            ::checkLocation
        )
    }
    /**
     * Every destination that is not a plain tab route, plus the result of each selectTab, ends up
     * in handleOutcome here.
     */
    private val presenter by inject<FlowRouter> { scope }
    private val viewModel: HomeViewModel by viewModel()
    private val analytics: AnalyticsService by inject()
    private val remoteConfig: AppSettings by inject()
    private val locationService: AppConfigProvider by inject()

    /**
     * True on a fresh start; onCreate reads false back after a restore because onSaveInstanceState
     * always writes false, so setupMenu auto-selects the activeByDefault tab only on a fresh
     * start.
     */
    private var checkHome: Boolean? = true
    /**
     * Created in onCreate; delayed posts made before then are silently skipped by the safe call.
     */
    private var handler: Handler? = null
    /**
     * Index into cartItems of the checked tab; onResume uses it to tell whether the order tab is
     * current.
     */
    private var selectedIndex: Int = 0
    /**
     * Saved as "MENU_ITEM"; -1 means no pending tab, and null means nothing was restored.
     */
    private var pendingMenuItem: Int? = null
    private lateinit var binding: FragmentHomeBinding
    private val preferences: KeyValueStore by inject()
    /**
     * Any broadcast of the registered action sets toolbarTheme to 1, so onLoginSuccess adds the
     * badge to the fifth tab; dismissAction then runs 300 ms later.
     */
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            toolbarTheme = 1
            onLoginSuccess()
            handler?.postDelayed({
                dismissAction.invoke()
            }, 300)
        }
    }

    /**
     * As a side effect, every call sets isRegistered to true when parsing yields no location and
     * to false otherwise, and callers read that flag right after calling.
     */
    private fun getSelectedLocation(): SlotSelection? {
        val json = preferences.getString("selected_location_v4", "")
        val location: SlotSelection? = Gson().fromJson(json, SlotSelection::class.java)
        isRegistered = location == null
        return location
    }

    /**
     * Order matters: flags are updated first, then the route maps to a destination with its
     * analytics event, then the tab is checked, then the destination is dispatched. For
     * "orderonline" with a stored location and no tutorial shown, the first call sets
     * isLoginRequired; a repeat call, with isLoginRequired already true, sets isLocationRequired
     * and clears isLoginRequired. Any other route clears both flags.
     */
    private fun selectTab(route: String?) {
        val location = getSelectedLocation()
        val isLocationSelected = !isRegistered && location != null
        if (route == "orderonline" && !isLoginRequired && !isTutorialShown && isLocationSelected) {
            isLoginRequired = true
        } else if (!isTutorialShown && isLocationSelected && route == "orderonline") {
            isLocationRequired = true
            isLoginRequired = false
        } else if (route != "orderonline") {
            isLocationRequired = false
            isLoginRequired = false
        }
        // A null or unknown route falls back to the home tab and logs the same event as "home".
        val outcome: NavDestination = when (route) {
            "home" -> {
                analytics.logEventWithParams("Menu_Home")
                NavDestination.ToHomeTab
            }

            "storelocator" -> {
                analytics.logEventWithParams("Menu_Store_Finder")
                NavDestination.ToFindStore
            }

            "offers" -> {
                analytics.logEventWithParams("Menu_Offers")
                // The title is read and cleared in one step, so an offer id is used by one offers
                // selection only. For example "42" gives ToOffersTab(42), the default "-1" gives
                // -1, and non-numeric text gives null.
                val title = dialogTitle.also { dialogTitle = null }
                NavDestination.ToOffersTab(title?.toIntOrNull())
            }

            "orderonline" -> NavDestination.ToProfile

            "rewards" -> {
                analytics.logEventWithParams("Menu_Rewards")
                NavDestination.ToQrCode
            }

            "moremenu" -> {
                analytics.logEventWithParams("Menu_More")
                NavDestination.ToReferrals
            }

            null -> {
                analytics.logEventWithParams("Menu_Home")
                NavDestination.ToHomeTab
            }

            else -> {
                analytics.logEventWithParams("Menu_Home")
                NavDestination.ToHomeTab
            }
        }
        // A route missing from cartItems leaves the checked tab and selectedIndex as they were.
        selectMenuItemByRoute(route)
        // The order tab with no stored location is sent to the store locator flow, not to
        // ToProfile.
        if (outcome == NavDestination.ToProfile && !isLocationSelected)
            openStoreLocator() else
            presenter.handleOutcome(outcome)
    }

    /**
     * A null cartItems or a null entry gives a null route, which selectTab treats as the home tab.
     */
    private fun selectMenuIndex(index: Int) {
        val route = cartItems?.get(index)?.destination
        selectTab(route)
    }

    /**
     * Runs only inside the checkLocation callback; when that callback gives no position, each
     * coordinate is passed as -1f.
     */
    private fun openStoreLocator() {
        checkLocation {
            val outcome = NavDestination.ToOrderFlow(
                this,
                "store_locator",
                "null",
                "null",
                "null",
                "null",
                "null",
                "null",
                "null",
                "null",
                it?.latitude?.toFloat() ?: -1f,
                it?.longitude?.toFloat() ?: -1f,
                true
            )
            presenter.handleOutcome(outcome)
        }
    }

    /**
     * indexOfFirst gives -1 when no entry matches, and a null list gives null; both leave the
     * state unchanged.
     */
    private fun selectMenuItemByRoute(route: String?) {
        val index = cartItems?.indexOfFirst { it?.destination == route }
        if (index != null && index != -1) {
            binding.bottomNavigationViewMain.menu.getItem(index).isChecked = true
            binding.bottomIndicator.setSelectedIndex(index, isOverlay = false)
            selectedIndex = index
        }
    }

    /**
     * Runs after every menu emission. Removing "route" and "data" means later calls read no data,
     * so dialogTitle becomes "-1", or null if the intent has no extras. Cases that do not clear
     * lastScreenName ("Offer", "Subsquad", "Details", "Messages") navigate again on each later
     * menu emission.
     */
    fun handleIntentRoute() {
        val extras = intent.extras
        dialogTitle = extras?.getString("data", "-1")

        intent.removeExtra("route")
        intent.removeExtra("data")

        // navigate turns these tab destinations back into routes, so they pass through selectTab's
        // flags, analytics and tab check.
        when (lastScreenName) {
            "News", "Offer" -> {
                if (lastScreenName == "News")
                    lastScreenName = null
                navigate(NavDestination.ToOffersTab())
            }

            "Rewards", "Subsquad" -> {
                if (lastScreenName == "Rewards")
                    lastScreenName = null
                navigate(NavDestination.ToQrCode)
            }

            "StoreLocator" -> {
                lastScreenName = null
                // Chosen by config: either the location-aware order flow or the plain store finder
                // tab.
                if (locationService.usesStoreAppHeader()) {
                    openStoreLocator()
                } else {
                    navigate(NavDestination.ToFindStore)
                }
            }

            "MoreMenu", "Details" -> {
                if (lastScreenName == "MoreMenu")
                    lastScreenName = null
                navigate(NavDestination.ToReferrals)
            }

            "Messages" -> {
                navigate(NavDestination.ToReferrals)
            }

            "Order" -> {
                lastScreenName = null
                navigate(NavDestination.ToOrders)
            }

            // The legacy home fragment opens these two itself.
            "InviteAFriend", "Menu" -> if (remoteConfig.isNewHome()) {
                // "Menu" goes to the orders destination and "InviteAFriend" to ToSubSquad; when
                // the config flag is off, nothing happens and lastScreenName is kept.
                val destination = if (lastScreenName == "Menu") NavDestination.ToOrders else NavDestination.ToSubSquad
                lastScreenName = null
                navigate(destination)
            }
        }
    }

    /**
     * Runs its body once, because isKeyboardVisible is set to true at the end and later emissions
     * skip it. Entry i of cartItems sets the title and icon of menu item i. On a fresh start each
     * activeByDefault entry is selected and routed in turn, so the last one wins. Icons arrive
     * asynchronously through the image loader callback.
     */
    fun setupMenu() {
        if (!cartItems.isNullOrEmpty() && !isKeyboardVisible) {
            // Computed once and captured by the listener below, so later menu emissions do not
            // update it.
            val orderIndex =
                cartItems?.let { it ->
                    it.indexOfFirst { it?.destination == "orderonline" }
                }
            cartItems?.let { items ->
                items.forEachIndexed { i, item ->
                    binding.bottomNavigationViewMain.menu.getItem(i).setTitle(item?.title)
                    val activeByDefault = item?.activeByDefault
                    if (activeByDefault == true && checkHome == true) {
                        selectedIndex = i
                        pendingMenuItem = i
                        binding.bottomNavigationViewMain.menu.getItem(i).isChecked = true
                        binding.bottomIndicator.setSelectedIndex(i, false)
                        selectMenuIndex(i)
                    }
                    ImageLoader.getInstance().loadBitmap(
                        item?.iconInactiveUrl
                    ) { bitmap ->
                        val bitmapDrawable = BitmapDrawable(resources, bitmap)
                        binding.bottomNavigationViewMain.menu.getItem(i)
                            .setIcon(bitmapDrawable)
                    }
                }
            }
            // Reapplies the indicator for a restored tab or one picked above; -1 and null skip it.
            if (pendingMenuItem != null && pendingMenuItem != -1) {
                binding.bottomIndicator.setSelectedIndex(
                    pendingMenuItem ?: 0,
                    false
                )
            }
            // The tapped item is found by comparing it with each menu item. The order tab is
            // checked only when a location is stored; otherwise the indicator is locked for 100
            // ms. selectMenuIndex runs in both cases, so the store locator redirect still happens.
            binding.bottomNavigationViewMain.setOnNavigationItemSelectedListener(object : BottomNavigationView.OnNavigationItemSelectedListener {
                override fun onNavigationItemSelected(it: MenuItem): Boolean {
                    var selectedItem: Int
                    for (i in 0 until binding.bottomNavigationViewMain.menu.size()) {
                        val itemId = binding.bottomNavigationViewMain.menu.getItem(i)
                        if (itemId == it) {
                            selectedItem = i
                            if (orderIndex != null && orderIndex != -1 && orderIndex == selectedItem) {
                                // The order tab is only marked as selected once a location is stored
                                val location = getSelectedLocation()
                                if (!isRegistered && location != null) {
                                    selectedIndex = selectedItem
                                    binding.bottomNavigationViewMain.menu.getItem(selectedItem).isChecked =
                                        true
                                    pendingMenuItem = selectedItem
                                } else {
                                    binding.bottomIndicator.setLock(true)
                                    handler?.postDelayed({
                                        binding.bottomIndicator.setLock(false)
                                    }, 100)
                                }
                            } else {
                                selectedIndex = selectedItem
                                pendingMenuItem = selectedItem
                                binding.bottomNavigationViewMain.menu.getItem(selectedItem).isChecked =
                                    true
                                binding.bottomIndicator.setSelectedIndex(selectedItem, false)
                            }
                            selectMenuIndex(selectedItem)
                        }
                    }
                    // Returning false stops the view from applying its own selection; the checked
                    // state and indicator were already set by hand above.
                    return false
                }
            })
            // Marks the menu as built, which is what keeps setupMenu from running again.
            isKeyboardVisible = true
        }
    }

    /**
     * The empty click listener makes the overlay consume taps so they never reach the views under
     * it. Yes finishes the activity; No hides the overlay. Hiding with false does not re-enable
     * the menu items; both buttons do that themselves.
     */
    fun showSureDialog(show: Boolean) {
        binding.sureContainer.setOnClickListener {}
        if (show) setMenuItemsEnabled(false)
        binding.sureContainer.visibility = if (show) View.VISIBLE else View.GONE
        binding.btnYes.setText(overlayTexts?.get("page_confirm_yes"))
        binding.btnNo.setText(overlayTexts?.get("page_confirm_no"))
        binding.sureTitle.setText(overlayTexts?.get("page_confirm_confirm"))

        binding.btnYes.setOnClickListener {
            setMenuItemsEnabled(true)
            finish()
        }

        binding.btnNo.setOnClickListener {
            setMenuItemsEnabled(true)
            showSureDialog(false)
        }
    }

    /**
     * True only while the fragment in the container carries the "MENU" tag.
     */
    override fun requiresLogin(): Boolean =
        supportFragmentManager.findFragmentById(binding.fragmentHolder.id)?.tag == "MENU"

    /**
     * With no menu elements, the first five menu slots get fallback titles from overlayTexts, then
     * the badge state is refreshed.
     */
    override fun onSessionExpired() {
        if (cartItems.isNullOrEmpty()) {
            val texts = overlayTexts
            binding.bottomNavigationViewMain.menu.getItem(0).setTitle(texts?.get("find_a_subway"))
            binding.bottomNavigationViewMain.menu.getItem(1).setTitle(texts?.get("rewards"))
            binding.bottomNavigationViewMain.menu.getItem(2).setTitle(texts?.get("home"))
            binding.bottomNavigationViewMain.menu.getItem(3).setTitle(texts?.get("offers"))
            binding.bottomNavigationViewMain.menu.getItem(4).setTitle(texts?.get("more"))
        }
        onLoginSuccess()
    }

    /**
     * Tab destinations become routes so they pass through selectTab. ToOrders maps to
     * "orderonline", which dispatches ToProfile or the store locator flow. Other destinations go
     * straight to the presenter. Example: ToOffersTab(7) stores "7" in dialogTitle,
     * selectTab("offers") reads and clears it, and ToOffersTab(7) is dispatched.
     */
    override fun navigate(outcome: Injectable) {
        val route = when (outcome) {
            is NavDestination.ToHomeTab -> "home"
            is NavDestination.ToQrCode -> "rewards"
            is NavDestination.ToFindStore -> "storelocator"
            is NavDestination.ToOrders -> "orderonline"
            is NavDestination.ToOffersTab -> "offers"
            is NavDestination.ToReferrals -> "moremenu"
            else -> null
        }
        if (outcome is NavDestination.ToOffersTab) {
            if (outcome.offerId != null) {
                dialogTitle = outcome.offerId.toString()
                lastScreenName = "Offer"
            }
        }
        if (route != null)
            selectTab(route) else
            presenter.handleOutcome(outcome)
    }

    /**
     * Every context this activity creates uses the saved locale.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleManager.applySavedLocale(newBase))
    }

    // Adds the badge view to the fifth tab while the counter is positive, removes it otherwise
    override fun onLoginSuccess() {
        // Child 4 of the menu view is the fifth tab. The dot id check keeps repeated broadcasts
        // from inflating duplicate badges.
        if (toolbarTheme > 0) {
            val bnView =
                (binding.bottomNavigationViewMain.getChildAt(0) as BottomNavigationMenuView).getChildAt(4) as BottomNavigationItemView
            var exists = false
            for (i in 0 until bnView.childCount) {
                if (bnView.getChildAt(i)?.id == HomeViewIds.dotId)
                    exists = true
            }
            if (exists.not()) {
                LayoutInflater.from(this).inflate(HomeLayouts.order, bnView, true)
            }
        } else {
            val bnView =
                (binding.bottomNavigationViewMain.getChildAt(0) as BottomNavigationMenuView).getChildAt(4) as BottomNavigationItemView
            for (i in 0 until bnView.childCount) {
                if (bnView.getChildAt(i)?.id == HomeViewIds.dotId)
                    bnView.removeView(bnView.getChildAt(i))
            }
        }
    }

    /**
     * Top-level screens, identified by fragment tag, ask before leaving the app; any other screen
     * pops the back stack.
     */
    override fun handleBackPress() {
        when (supportFragmentManager.findFragmentById(binding.fragmentHolder.id)?.tag) {
            "HOME",
            "MENU",
            "MORE",
            "STORE_FINDER",
            "PROMOTIONS",
            "REWARDS" -> {
                showSureDialog(true)
            }

            else -> {
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Either button runs its callback and then hides the overlay through showSureDialog(false).
     * That call also rebinds both buttons to their leave-app handlers, so these callbacks fire at
     * most once per showing.
     */
    override fun showConfirmDialog(
        show: Boolean,
        confirmCallback: () -> Unit,
        denyCallback: () -> Unit
    ) {
        binding.sureContainer.setOnClickListener {}
        binding.sureContainer.visibility = if (show) View.VISIBLE else View.GONE
        setMenuItemsEnabled(!show)
        binding.btnYes.setText(overlayTexts?.get("page_confirm_yes"))
        binding.btnNo.setText(overlayTexts?.get("page_confirm_no"))
        binding.sureTitle.setText(overlayTexts?.get("page_confirm_confirm"))

        binding.btnYes.setOnClickListener {
            setMenuItemsEnabled(true)
            confirmCallback.invoke()
            showSureDialog(false)
        }

        binding.btnNo.setOnClickListener {
            setMenuItemsEnabled(true)
            denyCallback.invoke()
            showSureDialog(false)
        }
    }

    /**
     * Null button texts fall back to fixed English defaults.
     */
    override fun showMessageDialog(
        title: String?,
        message: String?,
        yesText: String?,
        noText: String?,
        neverText: String?
    ) {
        RatingDialog(this).configure(
            message,
            title,
            yesText ?: "OK",
            noText ?: "Not now",
            neverText ?: "Never",
        ).trackAccess(0)
    }


    /**
     * Binding is inflated before setContentView and before anything can touch the lazy presenter.
     * With extras but no "route", lastScreenName becomes "/", which matches no case in
     * handleIntentRoute. With no extras it stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentHomeBinding.inflate(layoutInflater)
        intent?.extras?.let {
            if (it["menu_id"] != null) {
                val menuId = it["menu_id"] as? Int
                if (menuId == 2) {
                    analytics.logEventWithParams("First_Successful_Home_Load")
                }
            }
        }
        intent.extras?.getString("route", "/")
            .also { lastScreenName = it }
        handler = Handler()
        setContentView(binding.root)
        // The shell's own texts (the leave-the-app overlay's), for a first tab that hands over none.
        viewModel.params?.let { overlayTexts?.putAll(it) }

        // The home fragment is added only on a fresh start; after a restore, the fragment manager
        // reattaches the saved fragments. Its "HOME" tag is what handleBackPress checks.
        savedInstanceState ?: supportFragmentManager.apply {
            beginTransaction()
                .add(
                    binding.fragmentHolder.id,
                    if (remoteConfig.isNewHome())
                        NewHomeFragment.newInstance()
                    else
                        HomeFragment.newInstance(),
                    "HOME"
                )
                .commit()
        }
        // Each emission replaces cartItems and then builds the menu (first time only), sets
        // fallback titles and badge, and replays the intent route, in that order.
        viewModel.getMenuElements().observe(this, Observer { stringMenuElements ->
            cartItems = stringMenuElements
            setupMenu()
            onSessionExpired()
            handleIntentRoute()
        })
        // Restored state always gives false here, and a fresh start gives true. pendingMenuItem is
        // null on a fresh start and -1 when nothing was pending at save time.
        checkHome = savedInstanceState?.getBoolean("CHECK_HOME", true) ?: true
        pendingMenuItem = savedInstanceState?.getInt("MENU_ITEM", -1)

    }

    /**
     * Only logs analytics. setIntent is not called, so handleIntentRoute keeps reading the
     * original intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.let {
            if (it["menu_id"] != null) {
                val menuId = it["menu_id"] as? Int
                if (menuId == 2) {
                    analytics.logEventWithParams("First_Successful_Home_Load")
                }
            }
        }
    }

    /**
     * Hides the soft keyboard, then consumes the one-shot "Order" and "Home" preference flags.
     * "Order" selects the order tab; "Home", or an order tab with no stored location, selects the
     * home tab. Finally the view model reloads the icon theme.
     */
    override fun onResume() {
        super.onResume()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val imm =
            binding.root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)

        val fromOrder = preferences.getBoolean("Order", false)
        val cameFromHome = preferences.getBoolean("Home", false)

        var orderIndex =
            cartItems?.indexOfFirst { it?.destination == "orderonline" }
        val isOrderOnline = cartItems?.get(selectedIndex)?.destination == "orderonline"
        val needsChangeLocation = isOrderOnline && getSelectedLocation() == null
        binding.bottomIndicator.setLock(false)
        if (fromOrder) {
            preferences.remove("Order")
            // A null menu list falls back to the first tab.
            selectedIndex = orderIndex ?: 0
            binding.bottomNavigationViewMain.menu.getItem(selectedIndex).isChecked =
                true
            binding.bottomIndicator.setSelectedIndex(selectedIndex, false)
            selectMenuIndex(selectedIndex)
            preferences.remove("Order")
        } else if (needsChangeLocation || cameFromHome) {
            if (cameFromHome)
                preferences.remove("Home")
            val homeIndex = cartItems?.indexOfFirst { it?.destination == "home" } ?: 0
            binding.bottomNavigationViewMain.menu.getItem(homeIndex).isChecked =
                true
            binding.bottomIndicator.setSelectedIndex(homeIndex, false)
            selectMenuIndex(homeIndex)
        }
        viewModel.loadIconTheme()
    }

    /**
     * Writing false makes the next onCreate skip the activeByDefault auto-selection.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("CHECK_HOME", false)
        outState.putInt("MENU_ITEM", pendingMenuItem ?: -1)
    }

    /**
     * Registration is paired with onStop, so badge broadcasts are only handled while the activity
     * is started.
     */
    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter().apply {
            addAction("com.gallavex.message_counter")
        }
        registerReceiver(messageReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(messageReceiver)
    }

    /**
     * Posted to the UI thread because dialog callbacks may call it; each menu item's enabled state
     * is set in turn.
     */
    private fun setMenuItemsEnabled(enable: Boolean) {
        runOnUiThread {
            for (i in 0 until binding.bottomNavigationViewMain.menu.size()) {
                val item = binding.bottomNavigationViewMain.menu.getItem(i)
                item.isEnabled = enable
                binding.bottomNavigationViewMain.invalidate()
            }
        }
    }

    /**
     * The fragment tagged "MENU" receives results before the base class handles them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = supportFragmentManager.findFragmentByTag("MENU")
        fragment?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}

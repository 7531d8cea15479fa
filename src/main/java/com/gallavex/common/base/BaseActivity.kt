/*
 * Holds the per-screen state that fragments read and write, and the UI that every activity shares.
 * Every alert and the auth prompt go through one lazily created DialogController. A full-screen
 * loading overlay is added to the content frame on first use and afterwards only shown or hidden.
 * While loadingVisible is true, Back runs loginBackAction instead of handleBackPress. Location
 * callbacks wait in permissionCallbacks and are drained once, either on the permission result or
 * on the next resume after a trip to settings. A fix comes from the freshest last-known location,
 * or else from a one-shot listener.
 */
package com.gallavex.common.base

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.loyalty.MenuItem2
import com.gallavex.common.R
import com.gallavex.common.base.k.DialogController
import com.gallavex.common.com.subway.common.base.AuthPromptView
import com.gallavex.subway.OutcomeListener
import com.gallavex.ui.common.rating.RatingDialog
import com.gallavex.ui.common.toolbar.SecondaryToolbar
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Base of the app's activities: the screen state its fragments share (texts, dialog and screen
 * names, flags), the dialogs (alerts, no connection, auth prompt, rating), the loading overlay,
 * the toolbar counter, and location permission and fixes. Every host is an [OutcomeListener].
 */
abstract class BaseActivity : AppCompatActivity(), OutcomeListener {

    /**
     * Texts of the current screen, copied in by the fragments.
     */
    @get:JvmName("overlayTextsValue")
    var overlayTexts: MutableMap<String, String>? = mutableMapOf()
    /**
     * This is another name for overlayTexts. It returns the same map reference, so a change made
     * through either name is seen through both.
     */
    val params: MutableMap<String, String>?
        get() = overlayTexts

    /**
     * The renamed getter and setter free the names getLastScreenName and setLastScreenName for the
     * explicit functions below. Without the JvmName, those functions would clash with the
     * property's own generated accessors. dialogTitle uses the same pattern.
     */
    @get:JvmName("lastScreenNameValue")
    @set:JvmName("lastScreenNameValue")
    var lastScreenName: String? = null

    @get:JvmName("dialogTitleValue")
    @set:JvmName("dialogTitleValue")
    var dialogTitle: String? = null

    /**
     * Counter shown on the shell's toolbar and menu (unread messages); hosts show it in
     * [onLoginSuccess].
     */
    @set:JvmName("toolbarThemeValue")
    var toolbarTheme: Int = 0

    var dismissAction: () -> Unit = {}

    /**
     * True while no store is selected.
     */
    var isRegistered: Boolean = false
    /**
     * registered has no storage of its own and reads and writes isRegistered. Its setter is
     * renamed because the default setRegistered is already generated for isRegistered.
     */
    @set:JvmName("registeredValue")
    var registered: Boolean
        get() = isRegistered
        set(value) {
            isRegistered = value
        }

    /**
     * The getter is renamed because the property's default getter isLoginRequired() would clash
     * with the explicit function of that name below.
     */
    @get:JvmName("loginRequiredValue")
    var isLoginRequired: Boolean = false

    @get:JvmName("tutorialShownValue")
    var isTutorialShown: Boolean = false
    var isLocationRequired: Boolean = false
    var isKeyboardVisible: Boolean = false
    var sessionExpired: Boolean = false

    /**
     * The shell's menu entries.
     */
    @set:JvmName("cartItemsValue")
    var cartItems: List<MenuItem2?>? = null

    @get:JvmName("offlineModeValue")
    var offlineMode: Boolean = false
    var bottomSheetOpen: Boolean = false
    /**
     * This field is written only through setOverlayVisible.
     */
    private var overlayVisible: Boolean = false

    var secondaryToolbar: SecondaryToolbar? = null
    var authPromptView: AuthPromptView? = null

    /**
     * dialogShower is created on first use and then shared. Opening a dialog and pressing any of
     * its buttons therefore all act on one controller. The call in onDestroy creates the
     * controller if no dialog was ever shown.
     */
    @get:JvmName("dialogShowerValue")
    val dialogShower: DialogController by lazy { DialogController(this) }

    /**
     * Set before opening the system settings; the permission callbacks are run again on return.
     */
    var isPermissionsCheck: Boolean = false

    /**
     * Called with (granted, permanently denied) when the location permission request ends.
     */
    val permissionCallbacks: MutableMap<String, (Boolean, Boolean) -> Unit> = mutableMapOf()
    /**
     * When this is false, requestLastLocation answers at once with the last-known fix, which may
     * be null, instead of waiting for a new one.
     */
    private var locationTracking: Boolean = true
    /**
     * Holds the one-shot listeners that are still waiting for a fix. Keeping them lets
     * setLocationTracking(false) and onDestroy unregister them.
     */
    private val locationListeners = mutableListOf<LocationListener>()

    /**
     * The overlay view is created by the first showLoading(true) and stays attached after that.
     * Later calls only change its visibility.
     */
    private var loadingView: View? = null
    /**
     * Setting this both records the flag that onBackPressed checks and shows or hides the overlay.
     * Calling showLoading directly changes the overlay but leaves this flag unchanged.
     */
    var loadingVisible: Boolean = false
        set(value) {
            field = value
            showLoading(value)
        }

    /**
     * Back action while the loading overlay is shown.
     */
    var loginBackAction: () -> Unit = {}

    fun getOverlayTexts(): MutableMap<String, String>? = overlayTexts

    fun getLastScreenName(): String? = lastScreenName

    fun setLastScreenName(name: String?) {
        lastScreenName = name
    }

    fun getDialogTitle(): String? = dialogTitle

    fun setDialogTitle(title: String?) {
        dialogTitle = title
    }

    fun getDialogShower(): DialogController = dialogShower

    fun isLoginRequired(): Boolean = isLoginRequired

    fun isTutorialShown(): Boolean = isTutorialShown

    fun isOfflineMode(): Boolean = offlineMode

    fun isBottomSheetOpen(): Boolean = bottomSheetOpen

    fun isOverlayVisible(): Boolean = overlayVisible

    fun setOverlayVisible(visible: Boolean?) {
        // A null argument counts as false.
        overlayVisible = visible == true
    }

    /**
     * This returns false while authPromptView is null.
     */
    fun isAuthDialogVisible(): Boolean = authPromptView?.visibility == View.VISIBLE

    fun setCartItems(items: List<MenuItem2?>?) {
        cartItems = items
    }

    /**
     * Whether the home dashboard shows the mobile-order toolbar, as it reports it with the menu.
     */
    var mobileOrderShown: Boolean? = null

    /**
     * Stores the value in mobileOrderShown. A null value leaves the state unknown.
     */
    fun setAuthResult(shown: Boolean?) {
        mobileOrderShown = shown
    }

    /**
     * setToolbarTheme and updateStarCount only store the counter. Nothing is redrawn until
     * applyToolbarTheme or updateToolbar calls onLoginSuccess.
     */
    fun setToolbarTheme(count: Int) {
        toolbarTheme = count
    }

    fun updateStarCount(count: Int) {
        toolbarTheme = count
    }

    /**
     * applyToolbarTheme and updateToolbar only call onLoginSuccess. That hook is empty here, so
     * these calls have no effect unless the host overrides it.
     */
    fun applyToolbarTheme() {
        onLoginSuccess()
    }

    fun updateToolbar() {
        onLoginSuccess()
    }

    /**
     * Shows the current overlay texts again.
     */
    fun applyParams() {
        // This delegates to onSessionExpired, which is empty in this class.
        onSessionExpired()
    }

    // Hooks the hosts override.

    open fun requiresLogin(): Boolean = false

    /**
     * Shows the state of the logged-in shell (the toolbar counter).
     */
    open fun onLoginSuccess() {}

    open fun onSessionExpired() {}

    open fun onToolbarMenuSelected(item: Int) {}

    open fun onAuthError(subtitle: String?, title: String?, visible: Boolean) {}

    /**
     * The default calls AppCompatActivity's own back handling. A host that overrides this takes
     * over Back whenever the overlay is hidden.
     */
    open fun handleBackPress() {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // While the overlay shows, Back never reaches handleBackPress. The screen underneath stays
        // in place unless loginBackAction moves away.
        if (loadingVisible) {
            loginBackAction()
        } else {
            handleBackPress()
        }
    }

    // Loading

    fun showLoading(show: Boolean) {
        // Without a content frame this returns with no change, and loadingView stays as it was.
        val content = findViewById<ViewGroup>(android.R.id.content) ?: return
        // The overlay is built only once. Making it clickable means it consumes touches, so the
        // views underneath can't be tapped while it shows.
        if (show && loadingView == null) {
            loadingView = FrameLayout(this).apply {
                isClickable = true
                setBackgroundColor(ContextCompat.getColor(this@BaseActivity, R.color.loading_background))
                addView(
                    ProgressBar(this@BaseActivity),
                    FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER
                    )
                )
            }
            // The overlay is added as the last child of the content frame, so it draws above the
            // views already there.
            content.addView(
                loadingView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        // Hiding keeps the view attached, so the next showLoading(true) reuses it instead of
        // building another.
        loadingView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setProgressState(show: Boolean) {
        loadingVisible = show
    }

    fun setProgressVisible(show: Boolean) {
        loadingVisible = show
    }

    fun setProgressBackAction(action: () -> Unit) {
        loginBackAction = action
    }

    /**
     * The base version ignores message and changes only the overlay. loadingVisible keeps its
     * value, so Back still follows that flag.
     */
    open fun showPaymentLoading(visible: Boolean, message: String? = null) {
        showLoading(visible)
    }

    // Toolbar

    fun setupToolbar(@StringRes title: Int, onBack: () -> Unit) {
        // If secondaryToolbar is null, this call does nothing.
        secondaryToolbar?.configureWithTranslation(title, onBackClick = onBack)
    }

    // Dialogs

    private fun showAlert(
        title: String?,
        okText: String?,
        cancelText: String? = null,
        onOk: () -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        val dialog = layoutInflater.inflate(R.layout.layout_alert, null)
        dialog.findViewById<TextView>(R.id.title).text = title
        dialog.findViewById<Button>(R.id.ok_btn).text = okText
        // Each button dismisses through the shared controller before running its action. An action
        // that opens another alert therefore does so after the dismiss.
        dialog.findViewById<Button>(R.id.ok_btn).setOnClickListener {
            dialogShower.dismiss()
            onOk()
        }
        // When cancelText is null, the cancel button keeps the visibility the layout gives it, and
        // no listener is set on it here.
        cancelText?.let {
            dialog.findViewById<Button>(R.id.cancel_btn).visibility = View.VISIBLE
            dialog.findViewById<Button>(R.id.cancel_btn).text = it
            dialog.findViewById<Button>(R.id.cancel_btn).setOnClickListener {
                dialogShower.dismiss()
                onCancel()
            }
        }
        dialogShower.showDialog(dialog, true, true)
    }

    /**
     * Tells the user there is no connection; retry runs when the dialog's button is pressed.
     */
    fun showNoConnectionDialog(retry: () -> Unit) {
        // The OK button carries the retry label and runs retry. No cancel text is passed.
        showAlert(getString(R.string.no_connection), getString(R.string.retry), onOk = retry)
    }

    /**
     * showConnectionError and reauthenticate both show this same no-connection dialog with the
     * given retry.
     */
    fun showConnectionError(retry: () -> Unit) {
        showNoConnectionDialog(retry)
    }

    fun reauthenticate(retry: () -> Unit) {
        showNoConnectionDialog(retry)
    }

    /**
     * This alert has one button, labelled with R.string.yes, which only closes the dialog.
     */
    fun showErrorDialog(@StringRes message: Int) {
        showAlert(getString(message), getString(R.string.yes))
    }

    /**
     * Yes runs onConfirm. No only closes the dialog.
     */
    fun showMessageDialog(@StringRes message: Int, onConfirm: () -> Unit) {
        showAlert(getString(message), getString(R.string.yes), getString(R.string.no), onOk = onConfirm)
    }

    /**
     * The texts come from the page_confirm_* keys in overlayTexts. The title is null when its key
     * is absent, while both buttons fall back to the yes and no strings. With show false, this
     * only calls dismiss on the shared controller.
     */
    open fun showConfirmDialog(show: Boolean, confirmCallback: () -> Unit, denyCallback: () -> Unit) {
        if (show) {
            showAlert(
                overlayTexts?.get("page_confirm_confirm"),
                overlayTexts?.get("page_confirm_yes") ?: getString(R.string.yes),
                overlayTexts?.get("page_confirm_no") ?: getString(R.string.no),
                confirmCallback,
                denyCallback
            )
        } else {
            dialogShower.dismiss()
        }
    }

    /**
     * The rate-the-app prompt.
     */
    open fun showMessageDialog(title: String?, text: String?, accept: String?, decline: String?, ignore: String?) {
        // Null button labels fall back to the yes, no and never strings. configure receives text
        // before title. This dialog does not go through dialogShower.
        RatingDialog(this).configure(
            text,
            title,
            accept ?: getString(R.string.yes),
            decline ?: getString(R.string.no),
            ignore ?: getString(R.string.never),
        ).trackAccess(0)
    }

    fun showRateAppDialog(title: String?, text: String?, accept: String?, decline: String?, ignore: String?) {
        showMessageDialog(title, text, accept, decline, ignore)
    }

    /**
     * Asks the user to log in or register.
     */
    fun showAuthDialog(
        params: Map<String, String>?,
        onLogin: () -> Unit,
        onRegister: () -> Unit,
        onTutorial: () -> Unit,
        resourceId: Int? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        // Each call builds a new prompt. It is never stored in authPromptView, so
        // isAuthDialogVisible does not reflect it.
        val prompt = AuthPromptView(this)
        prompt.strings = params
        prompt.closeCallback = { dialogShower.dismiss() }
        // The login, register and link callbacks all dismiss before running their handler, while
        // close only dismisses. onDismiss is handed to the controller.
        prompt.loginCallback = {
            dialogShower.dismiss()
            onLogin()
        }
        prompt.registerCallback = {
            dialogShower.dismiss()
            onRegister()
        }
        prompt.linkCallback = {
            dialogShower.dismiss()
            onTutorial()
        }
        dialogShower.showDialog(prompt, true, true, onDismiss)
    }

    // Location

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * If either location permission is already held, the queued callbacks run at once with (true,
     * false) and no system prompt appears.
     */
    fun requestLocationPermissions() {
        if (hasLocationPermission()) {
            runPermissionCallbacks(true, false)
        } else {
            // The answer arrives in onRequestPermissionsResult under LOCATION_PERMISSION_REQUEST.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                LOCATION_PERMISSION_REQUEST
            )
        }
    }

    fun requestPermissions() {
        requestLocationPermissions()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // The request counts as granted if any entry was granted. For example, results
            // [DENIED, GRANTED] give granted true with coarse location only. An empty result array
            // counts as not granted.
            val granted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
            // After a refusal, the rationale check returns false for fine location when the system
            // will no longer show the prompt. That case is read as a permanent denial.
            val permanentlyDenied = !granted &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
            runPermissionCallbacks(granted, permanentlyDenied)
        }
    }

    private fun runPermissionCallbacks(granted: Boolean, permanentlyDenied: Boolean) {
        // The callbacks are copied and the map cleared before any of them runs. A callback that
        // registers a new entry during this pass is neither run now nor wiped by the clear, and
        // each callback runs once per answer.
        val callbacks = permissionCallbacks.values.toList()
        permissionCallbacks.clear()
        callbacks.forEach { it(granted, permanentlyDenied) }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset first, so a later resume does not repeat the run. On return from
        // settings, callbacks get the current permission state, and permanentlyDenied is always
        // false.
        if (isPermissionsCheck) {
            isPermissionsCheck = false
            if (permissionCallbacks.isNotEmpty()) {
                runPermissionCallbacks(hasLocationPermission(), false)
            }
        }
    }

    /**
     * The last known fix, or the next one when there is none yet; null without permission or
     * provider.
     */
    @SuppressLint("MissingPermission")
    fun requestLastLocation(callback: (Location?) -> Unit) {
        // Without permission the answer is null at once, and no prompt is shown.
        if (!hasLocationPermission()) {
            callback(null)
            return
        }
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only providers that are currently enabled are considered.
        val providers = manager.getProviders(true)
        // The freshest cached fix across all providers wins, for example one with time 2000 over
        // one with time 1500.
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        // The passive provider doesn't request fixes itself, so the listener is placed on the
        // first other enabled provider.
        val provider = providers.firstOrNull { it != LocationManager.PASSIVE_PROVIDER }
        // The code waits for a new fix only when there is no cached fix, an active provider exists
        // and tracking is on. In every other case the callback runs now, possibly with null.
        if (last != null || provider == null || !locationTracking) {
            callback(last)
            return
        }
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // The listener unregisters itself on the first fix, so the callback runs at most
                // once.
                locationListeners.remove(this)
                manager.removeUpdates(this)
                callback(location)
            }
        }
        locationListeners.add(listener)
        // An interval of 0 and a distance of 0 take the first fix as soon as it arrives.
        // mainLooper delivers it on the UI thread.
        manager.requestLocationUpdates(provider, 0L, 0f, listener, mainLooper)
    }

    /**
     * requestLocation and setLocationRequestCallback each ask once, just like requestLastLocation.
     * Neither keeps the callback for later fixes.
     */
    fun requestLocation(callback: (Location?) -> Unit) {
        requestLastLocation(callback)
    }

    fun setLocationRequestCallback(callback: (Location?) -> Unit) {
        requestLastLocation(callback)
    }

    /**
     * Stops the pending location requests when false.
     */
    fun setLocationTracking(enabled: Boolean) {
        locationTracking = enabled
        if (!enabled) {
            val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Removing a listener means its callback is never called. Setting tracking back to
            // true does not restart a removed request.
            locationListeners.forEach { manager.removeUpdates(it) }
            locationListeners.clear()
        }
    }

    fun fetchCurrentLocation(callback: (LatLng?) -> Unit) {
        // A null Location becomes a null LatLng. Otherwise only latitude and longitude are carried
        // over.
        requestLastLocation { location -> callback(location?.let { LatLng(it.latitude, it.longitude) }) }
    }

    /**
     * Asks for the permission when needed, then gives the device's position (null when refused).
     */
    fun checkLocation(callback: (LatLng?) -> Unit) {
        if (hasLocationPermission()) {
            fetchCurrentLocation(callback)
        } else {
            // The callback is stored under the fixed key CHECK_LOC. A second checkLocation made
            // before the answer replaces the earlier caller's callback.
            permissionCallbacks["CHECK_LOC"] = { granted, _ ->
                if (granted) fetchCurrentLocation(callback) else callback(null)
            }
            requestLocationPermissions()
        }
    }

    /**
     * The flow emits exactly one value and completes. Each collection starts a new
     * requestLastLocation.
     */
    fun locationFlow(): Flow<Location?> = flow {
        emit(suspendCoroutine { continuation -> requestLastLocation { continuation.resume(it) } })
    }

    override fun onDestroy() {
        // Pending location listeners are removed and the current dialog is dismissed before the
        // activity is destroyed, so neither delivers into a dead activity.
        setLocationTracking(false)
        dialogShower.dismiss()
        super.onDestroy()
    }

    companion object {
        /**
         * Only this request code is handled in onRequestPermissionsResult. Any other code goes to
         * super alone.
         */
        private const val LOCATION_PERMISSION_REQUEST = 1001
    }
}

/*
 * Gives fragments hosted in a BaseActivity a shared set of behaviours. In onActivityCreated it
 * wires the subclass's view model: dialog requests, navigation-back checks, network checks and
 * dismiss actions are bound to methods here. It also observes the view model's navigation events,
 * so it can navigate, pop the back stack or finish the activity. Dialogs, loading state,
 * permissions, location and session flags all go through the host activity, and many helpers cast
 * it with `as BaseActivity`, which throws for any other host. The fragment also builds clickable
 * legal-text spans, opens external links and settings screens, and saves the system brightness so
 * restoreBrightness can undo setFullBrightness.
 */
package com.gallavex.common.base

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import app.navigation.NavigationEvent
import com.google.android.gms.maps.model.LatLng
import com.gallavex.common.R
import com.gallavex.common.extensions.setupSnackBar
import com.gallavex.core.analytics.AnalyticsService
import org.joda.time.format.DateTimeFormat
import org.koin.android.ext.android.inject
import java.net.InetAddress
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Base fragment for the app.
 */
abstract class BaseFragment : Fragment() {

    /**
     * Injected lazily through Koin; receives every caught exception in this class plus a screen
     * view on each resume.
     */
    protected val logger: AnalyticsService by inject()

    /**
     * Returning null makes onActivityCreated return early, so no view-model callbacks or
     * navigation observation are set up.
     */
    abstract fun getViewModel(): BaseViewModel?
    open val navigationExtras: FragmentNavigator.Extras
        get() = FragmentNavigatorExtras()

    private var cache: HashMap<*, *>? = null

    // Key used to look up the OK button text in the view model's params
    protected var iosKey = "ios_key_ok"
    /**
     * Filled from the system setting in onActivityCreated and written back by restoreBrightness;
     * stays 1.0f if that read fails or never runs.
     */
    private var brightness: Float = 1.0f
    /**
     * Joda pattern for a 12-hour time with no hour padding and an AM/PM marker, for example 15:05
     * formats as "3:05PM".
     */
    protected val timeFormatter = DateTimeFormat.forPattern("h:mma")

    /**
     * The resolved InetAddress is compared with a String, which never matches, so the result is
     * true whenever the lookup returns and false only when it throws.
     */
    private fun isInternetOperational(): Boolean {
        return try {
            !InetAddress.getByName("google.com").equals("")
        } catch (e: Exception) {
            logger.recordThrowable(e)
            false
        }
    }

    /**
     * Wires the view model's callbacks to this fragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = getViewModel() ?: return
        // The first argument is ignored; a non-null second value is copied to the host's
        // registered flag, and null leaves that flag unchanged.
        viewModel.itemSelectionListener = { _, registered ->
            registered?.let {
                (activity as BaseActivity?)?.registered = registered
            }
        }
        // Reorders the handler's arguments into showSuccessModal's parameter order and always
        // shows the close button.
        viewModel.dialogHandler =
            { label, title, firstCTA, secondCTA, callback, secondCallback, dismissCallback ->
                showSuccessModal(
                    callback,
                    secondCallback,
                    dismissCallback,
                    label,
                    title,
                    firstCTA,
                    secondCTA,
                    true
                )
            }
        // Same mapping as dialogHandler, except that the caller decides whether the close button
        // is shown.
        viewModel.confirmDialogHandler =
            { label, title, firstCTA, secondCTA, callback, secondCallback, dismissCallback, displayCloseBtn ->
                showSuccessModal(
                    callback,
                    secondCallback,
                    dismissCallback,
                    label,
                    title,
                    firstCTA,
                    secondCTA,
                    displayCloseBtn
                )
            }
        // The stored setting is divided by 255 to get a window brightness fraction. For example,
        // 255 becomes 1.0f. On failure the default 1.0f is kept.
        try {
            brightness = Settings.System.getInt(
                activity?.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS
            ).toFloat() / 255
        } catch (e: Exception) {
            logger.recordThrowable(e)
        }
        // Shows a one-button dialog with the given title. The button label comes from params under
        // iosKey, or R.string.yes when params is null or lacks the key.
        viewModel.titleAction = {
            val okText = viewModel.params?.get(iosKey)
                ?: getString(R.string.yes)
            showSuccessModal(callback = {}, title = it, firstCTA = okText)
        }
        // Bound as function references, so the view model reads live fragment and activity state
        // each time it asks.
        viewModel.canNavigateBack = ::isOnOrderTab

        // Observation is tied to viewLifecycleOwner, so it stops when the view is destroyed and is
        // registered again for each new view.
        observeViewModel(viewModel)
        this.setupSnackBar(this, viewModel.getMessages(), 0)
        viewModel.isNetworkAvailable = ::isNetworkAvailable
        viewModel.dismissAction = ::reloadMenu
    }

    override fun onResume() {
        super.onResume()
        // javaClass gives the runtime subclass, so each concrete fragment is logged under its own
        // name next to the activity's local class name.
        logger.recordScreenView(activity?.localClassName, javaClass.name)
    }

    /**
     * Copies view-model params into the host's overlayTexts, then clears sessionExpired before
     * calling onSessionExpired. The hard cast only runs when params is non-null.
     */
    private fun reloadMenu() {
        getViewModel()?.params?.let {
            (activity as BaseActivity).overlayTexts?.putAll(it)
        }
        (activity as? BaseActivity)?.sessionExpired = false
        (activity as? BaseActivity)?.onSessionExpired()
    }

    private fun observeViewModel(viewModel: BaseViewModel) {
        // Each event is unwrapped with getContentIfNotHandled, and a null result means the event
        // is skipped.
        viewModel.navigationEvents.observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { navigationEvent ->
                if (navigationEvent is NavigationEvent.NavigateTo) {
                    try {
                        // The activity is finished only after navigation returns normally; any
                        // exception is logged and the activity stays open.
                        findNavController().navigateSafe(navigationEvent.directions, navigationExtras)
                        if (navigationEvent.killActivity) {
                            activity?.finish()
                        }
                    } catch (e: Exception) {
                        logger.recordThrowable(e)
                    }
                } else if (navigationEvent is NavigationEvent.NavigateBack) {
                    // With killActivity, an attached result Intent is set with RESULT_OK before
                    // finishing; without it, only the navigation back stack is popped.
                    if (navigationEvent.killActivity) {
                        if (activity != null) {
                            navigationEvent.result?.let { intent ->
                                activity?.setResult(
                                    Activity.RESULT_OK,
                                    intent
                                )
                            }
                            activity?.finish()
                        }
                    } else {
                        findNavController().popBackStack()
                    }
                }
            }
        })
    }

    /**
     * Sets the host's loading visibility and loginBackAction together; does nothing when the host
     * is not a BaseActivity.
     */
    fun updateActivityState(show: Boolean, callback: () -> Unit) {
        (activity as? BaseActivity)?.let {
            it.loadingVisible = show
            it.loginBackAction = callback
        }
    }

    fun setProgressVisible(show: Boolean) {
        (activity as? BaseActivity)?.setProgressState(show)
    }

    /**
     * Spans only the first occurrence of each of tc, pn and cn; a phrase that is not found
     * (indexOf gives -1) is skipped. For example, in "Read Terms and Privacy", tc "Terms" spans 5
     * to 10. Exceptions are logged and the string is returned as far as it got. Clicks reach the
     * callbacks only if the TextView has a movement method such as LinkMovementMethod.
     */
    fun buildLegalText(
        source: String,
        tc: String,
        pn: String,
        cn: String,
        termsLink: () -> Unit,
        policyLink: () -> Unit,
        cookieLink: () -> Unit
    ): SpannableString {
        val spannableString = SpannableString(source)
        try {
            val cookiesClickableSpan = CookieLinkSpan(cookieLink)
            val termsClickableSpan = TermsLinkSpan(termsLink)
            val policyClickableSpan = PolicyLinkSpan(policyLink)

            val termsStart = source.indexOf(tc)
            val termsEnd = termsStart + tc.length
            val policyStart = source.indexOf(pn)
            val policyEnd = policyStart + pn.length
            val cookiesStart = source.indexOf(cn)
            val cookiesEnd = cookiesStart + cn.length

            if (termsStart > -1) {
                spannableString.setSpan(
                    termsClickableSpan,
                    termsStart,
                    termsEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (policyStart > -1) {
                spannableString.setSpan(
                    policyClickableSpan,
                    policyStart,
                    policyEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (cookiesStart > -1) {
                spannableString.setSpan(
                    cookiesClickableSpan,
                    cookiesStart,
                    cookiesEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (e: Exception) {
            logger.recordThrowable(e)
        }
        return spannableString
    }

    /**
     * Spans only the first occurrence of link. linkColor is a colour resource id resolved through
     * resources; when null, the default ClickableSpan look is kept. INCLUSIVE_INCLUSIVE means text
     * later inserted at either edge of an editable copy joins the span.
     */
    fun addSingleLink(
        source: String,
        link: String,
        hereCallback: () -> Unit,
        linkColor: Int? = null
    ): SpannableString {
        val spannableString = SpannableString(source)
        try {
            val movementSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    hereCallback()
                }

                override fun updateDrawState(ds: TextPaint) {
                    if (linkColor != null) {
                        ds.color = resources.getColor(linkColor)
                        ds.isUnderlineText = true
                    } else {
                        super.updateDrawState(ds)
                    }
                }
            }

            val linkStart = source.indexOf(link)
            val linkEnd = linkStart + link.length

            if (linkStart > -1) {
                spannableString.setSpan(
                    movementSpan,
                    linkStart,
                    linkEnd,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        } catch (e: Exception) {
            logger.recordThrowable(e)
        }
        return spannableString
    }

    /**
     * Checks whether any app can handle url; when none can, or no activity is attached,
     * fallbackUrl is set on the intent before the chooser starts.
     */
    fun openExternalLink(url: String, fallbackUrl: String, message: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)

        val chooser = Intent.createChooser(intent, "Open with:")
        val packageManager = activity?.packageManager
        if (packageManager != null && intent.resolveActivity(packageManager) != null) {
            startActivity(chooser)
        } else {
            intent.data = Uri.parse(fallbackUrl)
            startActivity(chooser)
        }
    }

    /**
     * Sets the host's isPermissionsCheck flag before opening this app's details page, which is
     * addressed by a package URI built from the activity's package name.
     */
    fun openAppSettings() {
        (activity as BaseActivity).isPermissionsCheck = true
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", activity?.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Registers the result handler under "SPLASH_LOC" before starting the request. Callback cases:
     * granted with a location gives (LatLng, false, false); granted without one gives (null,
     * false, true); denied gives (null, state == 2, false).
     */
    fun requestLocationPermission(callback: (LatLng?, Boolean, Boolean) -> Unit) {
        (activity as BaseActivity).permissionCallbacks.put(
            "SPLASH_LOC"
        ) { granted, _ ->
            if (granted) {
                (activity as BaseActivity).requestLocation { lastLocation ->
                    lastLocation?.let {
                        // Copies only latitude and longitude into a new LatLng.
                        val coordinatesToBeSaved =
                            LatLng(lastLocation.latitude, lastLocation.longitude)
                        callback(coordinatesToBeSaved, false, false)
                    } ?: callback(null, false, true)
                }
            } else {
                callback(
                    null,
                    getPermissionState(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == 2,
                    false
                )
            }
        }
        (activity as BaseActivity).requestLocationPermissions()
    }

    /**
     * Passes the callback straight to the host activity, which must be a BaseActivity.
     */
    fun fetchLocation(callback: (LatLng?) -> Unit) {
        (activity as BaseActivity).fetchCurrentLocation(callback)
    }

    /**
     * Sets the same isPermissionsCheck flag as openAppSettings, then starts the screen through the
     * activity, so nothing opens when detached.
     */
    fun openLocationSettings() {
        (activity as BaseActivity).isPermissionsCheck = true
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity?.startActivity(intent)
    }

    /**
     * Reassigning the attributes is what makes the window apply the changed brightness; setting
     * the field alone has no visible effect.
     */
    fun restoreBrightness() {
        val layoutParams = activity?.window?.attributes
        layoutParams?.screenBrightness = brightness
        activity?.window?.attributes = layoutParams
    }

    /**
     * Overrides only this window's brightness at maximum; the system setting is untouched.
     */
    fun setFullBrightness() {
        val layoutParams = activity?.window?.attributes
        layoutParams?.screenBrightness = 1.0f
        activity?.window?.attributes = layoutParams
    }

    /**
     * The picker opens on maxDate and is limited to the range from minDate to maxDate in epoch
     * milliseconds. Calendar.MONTH is zero-based, as DatePickerDialog expects. Nothing is shown
     * without a context.
     */
    fun showDatePicker2(maxDate: Date, minDate: Date, callback: DatePickerDialog.OnDateSetListener) {
        val c = Calendar.getInstance()
        c.time = maxDate
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        context?.let {
            val validDatePickerDialog = DatePickerDialog(it, callback, year, month, day)
            validDatePickerDialog.datePicker.maxDate = maxDate.time
            validDatePickerDialog.datePicker.minDate = minDate.time
            validDatePickerDialog.show()
        }
    }

    /**
     * Builds the alert layout and shows it through the activity's dialog shower.
     */
    fun showSuccessModal(
        callback: () -> Unit,
        cancelCallback: () -> Unit = { },
        dismissCallback: (() -> Unit)? = { },
        label: String? = null,
        title: String?,
        firstCTA: String?,
        secondCTA: String? = null,
        displayCloseBtn: Boolean = true
    ) {
        // Inflated with no parent, so the root's XML layout params are ignored.
        val dialog = layoutInflater.inflate(R.layout.layout_alert, null)
        // The cancel button is shown only when secondCTA is non-null; tapping it runs
        // cancelCallback, then dismisses through a safe cast.
        secondCTA?.let { cancelBtnText ->
            dialog.findViewById<Button>(R.id.cancel_btn).visibility = View.VISIBLE
            dialog.findViewById<Button>(R.id.cancel_btn).text = cancelBtnText

            dialog.findViewById<Button>(R.id.cancel_btn).setOnClickListener {
                cancelCallback()
                (activity as? BaseActivity)?.dialogShower?.dismiss()
            }
        }
        // The label stays hidden for both null and empty strings.
        if (!label.isNullOrEmpty()) {
            dialog.findViewById<TextView>(R.id.label).visibility = View.VISIBLE
            dialog.findViewById<TextView>(R.id.label).text = label
        }
        dialog.findViewById<TextView>(R.id.title).text = title
        dialog.findViewById<Button>(R.id.ok_btn).text = firstCTA
        // The OK action runs before the dialog is dismissed.
        dialog.findViewById<Button>(R.id.ok_btn).setOnClickListener {
            callback()
            if (activity != null) {
                (activity as BaseActivity).dialogShower.dismiss()
            }
        }
        if (activity != null) {
            // The dialog is built every time but not shown while the host reports
            // bottomSheetOpen.
            if (!(activity as BaseActivity).bottomSheetOpen) {
                (activity as BaseActivity).dialogShower.showDialog(
                    dialog,
                    true,
                    displayCloseBtn,
                    dismissCallback
                )
            }
        }
    }

    /**
     * Checks short-circuit in order, so the blocking name lookup runs only when an active network
     * reports itself connected.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            activity?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected && isInternetOperational()
    }

    /**
     * Alias with identical behaviour to isNetworkAvailable.
     */
    fun isConnected(): Boolean = isNetworkAvailable()

    /**
     * A card dismissed by the user (back press or close) hands on to onDismissed; a card still open
     * stays as it is.
     */
    fun dismissCard(dismissed: Boolean, onDismissed: () -> Unit) {
        if (dismissed) onDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the superclass destroys the view, on every view teardown.
        clearCache()
    }

    /**
     * Open so subclasses can release their own data; the base version only clears the map when it
     * has been set.
     */
    open fun clearCache() {
        cache?.clear()
    }

    fun isOnOrderTab(): Boolean {
        // Returns the host's requiresLogin(), or false when no activity is attached; this is also
        // what the view model receives as canNavigateBack.
        return (activity as BaseActivity?)?.requiresLogin() ?: false
    }
}

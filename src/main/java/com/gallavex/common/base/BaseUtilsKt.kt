package com.gallavex.common.base

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import java.util.UUID

// Builds a pseudo-unique id from build properties and, when readable, the serial number.
fun generateDeviceId(): String {
    // Each term is one digit (length mod 10), so the result is "35" plus seven digits; e.g. a
    // 5-letter board adds "5".
    val devIDShort = "35" +
            Build.BOARD.length % 10 + Build.BRAND.length % 10 +
            Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
            Build.MANUFACTURER.length % 10 + Build.MODEL.length % 10 +
            Build.PRODUCT.length % 10

    // SERIAL is read by reflection; if that throws, a fixed constant replaces the serial hash, so
    // the id then depends only on the build properties.
    return try {
        val serial = Build::class.java.getField("SERIAL")[null].toString()
        UUID(devIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
    } catch (exception: Exception) {
        UUID(devIDShort.hashCode().toLong(), -905839116L).toString()
    }
}

fun Fragment.hideKeyboard() {
    val activity = this.activity ?: return
    val inputMethodManager =
        activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    val currentFocus = activity.currentFocus
    if (currentFocus != null)
        inputMethodManager.hideSoftInputFromWindow(
            currentFocus.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
}

// Navigates only when the action is known and does not lead to the current destination.
fun NavController.navigateSafe(direction: NavDirections, navExtras: Navigator.Extras) {
    // Looks up the action on the current destination first, then among the graph's global actions.
    val action = currentDestination?.getAction(direction.actionId)
        ?: graph.getAction(direction.actionId)
    // A repeated call for an action whose target is already shown is a no-op.
    if (action != null && currentDestination?.id != action.destinationId) {
        navigate(direction, navExtras)
    }
}

/**
 * 0 when the permission is granted, 1 when it was refused but may be asked for again, 2 when it
 * was refused for good (the system no longer shows the request).
 */
fun getPermissionState(activity: Activity, permission: String): Int = when {
    ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED -> 0
    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> 1
    else -> 2
}

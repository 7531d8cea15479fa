/*
 * Describes the app and device as a parcelable value that can travel in a Bundle or Intent. The
 * defaults for OS version, model, root state and storage space are read from Build, from
 * DeviceUtils and from a StatFs of the data directory each time an instance is built without those
 * arguments.
 */
package app.feedback.model

import android.os.Build
import android.os.Environment
import android.os.Parcelable
import android.os.StatFs
import app.feedback.model.util.DeviceUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppInfo(
    val appName: String = "",
    val appVersion: String = "",
    val appId: String? = null,
    val osVersion: String = Build.VERSION.RELEASE,
    val sdkVersion: String = "7.3.0",
    val batterLevel: Double = 0.0,
    val device: String = Build.MODEL,
    val connectivity: String = "",
    val orientation: String = "",
    val rooted: Boolean = DeviceUtils.isRooted(),
    val system: String = "android",
    val screenSize: String = "",
    val freeMemory: Long = 0L,
    val totalMemory: Long = 0L,
    val freeSpace: Long = DeviceUtils.freeSpace(StatFs(Environment.getDataDirectory().absolutePath)),
    val totalSpace: Long = DeviceUtils.totalSpace(StatFs(Environment.getDataDirectory().absolutePath))
) : Parcelable

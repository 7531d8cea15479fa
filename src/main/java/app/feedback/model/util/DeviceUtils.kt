package app.feedback.model.util

import android.os.Build
import android.os.StatFs
import java.io.File

/**
 * Device facts sent with [app.feedback.model.AppInfo].
 */
object DeviceUtils {

    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/data/local/bin/su", "/data/local/xbin/su", "/system/app/Superuser.apk"
    )

    /**
     * True on a build signed with test keys or where an su binary is present.
     */
    fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }

    fun freeSpace(statFs: StatFs): Long = statFs.availableBytes

    fun totalSpace(statFs: StatFs): Long = statFs.totalBytes
}

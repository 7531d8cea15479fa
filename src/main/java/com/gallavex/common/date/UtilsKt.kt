/*
 * Small helpers for pixel sizes, random strings and screen dimensions.
 */
package com.gallavex.common.date

import android.content.Context
import android.util.DisplayMetrics

fun dpToPx(dp: Float, context: Context): Float {
    // densityDpi 480 over the 160 baseline gives 3, so 10 dp becomes 30 px.
    return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}

fun randomString(length: Int) : String {
    // The pool holds 36 letters and digits. A length of zero or less yields an empty string.
    val charPool : List<Char> = ('A'..'Z').toList() + ('0'..'9').toList()
    return (1..length)
        .map { charPool.random() }
        .joinToString("")
}

inline val Context.screenHeight: Int
    get() = this.resources.displayMetrics.heightPixels
inline val Context.screenWidth: Int
    get() = this.resources.displayMetrics.widthPixels

/*
 * Holds the store locator screen's navigation arguments: a latitude, a longitude and two flags. It
 * can be rebuilt from a Bundle. The flags are private and read through the isCheckBackToMenu and
 * isFromCart getters. Equality, hashing and toString all cover the same four fields.
 */
package com.gallavex.native_store_locator.presentation

import android.os.Bundle
import androidx.navigation.NavArgs

class NativeStoreLocatorFragmentArgs(
    val latitude: Float = 0f,
    val longitude: Float = 0f,
    private val checkBackToMenu: Boolean = false,
    private val fromCart: Boolean = false,
) : NavArgs {

    val isCheckBackToMenu: Boolean
        get() = checkBackToMenu

    val isFromCart: Boolean
        get() = fromCart

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NativeStoreLocatorFragmentArgs {
            bundle.classLoader = NativeStoreLocatorFragmentArgs::class.java.classLoader

            // Each key is read only when present, and falls back to the constructor defaults
            // otherwise. So a bundle with no "latitude" or "longitude" gives 0f, 0f, which looks
            // the same as a real point at zero.
            return NativeStoreLocatorFragmentArgs(
                latitude = if (bundle.containsKey("latitude")) {
                    bundle.getFloat("latitude")
                } else {
                    0f
                },
                longitude = if (bundle.containsKey("longitude")) {
                    bundle.getFloat("longitude")
                } else {
                    0f
                },
                checkBackToMenu = if (bundle.containsKey("checkBackToMenu")) {
                    bundle.getBoolean("checkBackToMenu")
                } else {
                    false
                },
                fromCart = if (bundle.containsKey("fromCart")) {
                    bundle.getBoolean("fromCart")
                } else {
                    false
                },
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeStoreLocatorFragmentArgs) return false

        // Float compareTo treats NaN as equal to NaN and tells 0.0f from -0.0f. This agrees with
        // Float.hashCode, so equal args always hash equal.
        return latitude.compareTo(other.latitude) == 0 &&
            longitude.compareTo(other.longitude) == 0 &&
            checkBackToMenu == other.checkBackToMenu &&
            fromCart == other.fromCart
    }

    override fun hashCode(): Int {
        // Folds the fields with the multiplier 31, booleans counting as 1 or 0. For example,
        // latitude hash h with everything else zero and true, false gives ((h*31+0)*31+1)*31+0.
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (if (checkBackToMenu) 1 else 0)
        result = 31 * result + (if (fromCart) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "NativeStoreLocatorFragmentArgs(latitude=$latitude, longitude=$longitude, " +
            "checkBackToMenu=$checkBackToMenu, fromCart=$fromCart)"
    }
}

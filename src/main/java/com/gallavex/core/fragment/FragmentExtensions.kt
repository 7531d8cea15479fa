/*
 * Replaces whatever fragment sits in a container and adds the change to the back stack, so the
 * back button restores the previous fragment. Exceptions thrown while building or committing the
 * transaction are logged under the FragmentManager's class name and dropped, so callers get no
 * sign that the replace did not happen.
 */
package com.gallavex.core.fragment

import android.util.Log
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun FragmentManager.replaceFragment(@IdRes containerId: Int, fragment: Fragment) {
    try {
        beginTransaction()
            .replace(containerId, fragment)
            .addToBackStack(null)
            .commit()
    } catch (e: Exception) {
        Log.e(javaClass.name, "Exception: ${e.message}")
    }
}

fun FragmentManager.replaceFragmentWithTag(@IdRes containerId: Int, fragment: Fragment, tag: String) {
    try {
        beginTransaction()
            .replace(containerId, fragment, tag)
            .addToBackStack(null)
            .commit()
    } catch (e: Exception) {
        Log.e(javaClass.name, "Exception: ${e.message}")
    }
}

/**
 * Without this name the wrapper would compile to the same static JVM signature as the extension
 * above.
 */
@JvmName("replaceFragmentIn")
fun replaceFragment(fragmentManager: FragmentManager, @IdRes containerId: Int, fragment: Fragment) =
    fragmentManager.replaceFragment(containerId, fragment)

@JvmName("replaceFragmentWithTagIn")
fun replaceFragmentWithTag(fragmentManager: FragmentManager, @IdRes containerId: Int, fragment: Fragment, tag: String) =
    fragmentManager.replaceFragmentWithTag(containerId, fragment, tag)

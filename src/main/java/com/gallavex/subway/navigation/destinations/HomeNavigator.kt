package com.gallavex.subway.navigation.destinations

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager

interface HomeNavigator {

    /**
     * tabId defaults to -1, though its type also allows null; route and extra default to null.
     */
    fun toHome(
        context: Context,
        tabId: Int? = -1,
        route: String? = null,
        extra: String? = null
    )

    fun getHomeIntent(
        context: Context,
        tabId: Int? = -1,
        route: String? = null,
        extra: String? = null
    ): Intent

    fun showInFragment(
        fragmentManager: FragmentManager,
        containerId: Int
    )

}

package com.gallavex.subway.navigation.home

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager

interface HomeNavigator {

    /**
     * source (the menu id) defaults to -1, though its type also allows null; route and data
     * default to null.
     */
    fun toHome(
        activity: Context,
        source: Int? = -1,
        route: String? = null,
        data: String? = null
    )

    fun getHomeIntent(
        context: Context,
        menuId: Int? = -1,
        route: String? = null,
        data: String? = null
    ): Intent

    fun showInFragment(
        fragmentManager: FragmentManager,
        containerId: Int
    )

}

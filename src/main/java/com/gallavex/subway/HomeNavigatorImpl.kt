/*
 * Builds and starts the intent that opens HomeActivity, and puts the home fragment into a
 * container. The same intent builder serves toHome and other callers, and a remote setting picks
 * which home fragment is shown.
 */
package com.gallavex.subway

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.connection.mapping.two.NewHomeFragment
import com.gallavex.core.config.AppSettings
import com.gallavex.core.fragment.replaceFragmentWithTag
import com.gallavex.core.fragment.startActivity
import com.gallavex.home.homepage.HomeFragment
import com.gallavex.subway.navigation.home.HomeNavigator

class HomeNavigatorImpl(private val remoteConfigUseCase: AppSettings) : HomeNavigator {
    override fun getHomeIntent(context: Context, menuId: Int?, route: String?, data: String?): Intent {
        val intent = Intent(context, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        // Adding SINGLE_TOP with + works like a bitwise or only because the flags assigned just
        // before never contain that bit.
        intent.flags = intent.flags + Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Null arguments get fixed defaults: menu_id -1 and route "/". The data extra is stored
        // even when null.
        intent.putExtra("menu_id", menuId ?: -1)
        intent.putExtra("route", route ?: "/")
        intent.putExtra("setUpId", -1)
        intent.putExtra("data", data)
        return intent
    }

    override fun toHome(context: Context, menuId: Int?, route: String?, data: String?) =
        startActivity(getHomeIntent(context, menuId, route, data), context)

    override fun showInFragment(fragmentManager: FragmentManager, containerId: Int) {
        // The remote setting is read on each call, so a changed value takes effect the next time
        // home is shown.
        val isNewHome: Boolean = remoteConfigUseCase.isNewHome()
        val fragment: Fragment = (if (isNewHome) NewHomeFragment.newInstance() else HomeFragment.newInstance())
        
        // The "HOME" tag lets the fragment be found again in the manager after it replaces the
        // container's content.
        replaceFragmentWithTag(
            fragmentManager = fragmentManager,
            containerId = containerId,
            fragment = fragment,
            tag = "HOME"
        )
    }

}

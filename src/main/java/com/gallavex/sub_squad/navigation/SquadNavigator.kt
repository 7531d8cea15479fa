package com.gallavex.sub_squad.navigation

import androidx.fragment.app.FragmentManager
import com.gallavex.core.fragment.replaceFragment
import com.gallavex.sub_squad.intro.SquadIntroFragment
import com.gallavex.subway.navigation.target.SubsquadCoordinator

/**
 * Each call builds a new fragment and replaces whatever is in containerId. Several screens share
 * the class name SubSquadFragment in different packages, so their full names are written out to
 * tell them apart.
 */
class SquadNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : SubsquadCoordinator {

    override fun showSquadWelcome() {
        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.SubSquad8Fragment.newInstance()
        )
    }

    override fun showSquadAdded() {
        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.SubSquad8Fragment.newInstance()
        )
    }

    override fun showSquadPreferences() {
        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.sub_squad_preferences.presentation.SubSquadFragment.newInstance()
        )
    }

    override fun showSquadSettings() {

        replaceFragment(fragmentManager, containerId, SquadIntroFragment.newInstance())
    }

    override fun showSquadLocation() {

        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.location.presentation.SubSquadFragment.newInstance()
        )
    }

    override fun showSquadOrders() {

        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.dashboard.presentation.SubSquadFragment.newInstance()
        )
    }

    override fun showSquadHome() {
        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.congrats.CongratsFragment.newInstance()
        )
    }
}

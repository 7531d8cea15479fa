package com.gallavex.sub_squad.navigation

import androidx.fragment.app.FragmentManager
import com.gallavex.core.fragment.replaceFragment
import com.gallavex.sub_squad.intro.SquadIntroFragment
import com.gallavex.subway.navigation.target.SubsquadCoordinator

/**
 * Each call builds a new fragment and replaces whatever is in containerId. Several screens share
 * the class name SubSquadFragment in different packages, so their full names are written out to
 * tell them apart. The router's calls: reset the squad home, skip to joining, retry creating,
 * openStore the intro, finish a join with its congratulations, close creating into the dashboard,
 * restart from the shared code into the created congratulations.
 */
class SquadNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : SubsquadCoordinator {

    override fun reset() {
        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.SubSquad8Fragment.newInstance()
        )
    }

    override fun skip() {
        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.join.JoinFragment.newInstance()
        )
    }

    override fun retry() {
        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.fragment.SubSquadFragment.newInstance()
        )
    }

    override fun openStore() {

        replaceFragment(fragmentManager, containerId, SquadIntroFragment.newInstance())
    }

    override fun finish() {

        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.orders.SubSquadFragment.newInstance()
        )
    }

    override fun close() {

        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.dashboard.SubSquadFragment.newInstance()
        )
    }

    override fun restart() {
        replaceFragment(
            fragmentManager,
            containerId,
            com.gallavex.sub_squad.congrats.CongratsFragment.newInstance()
        )
    }
}

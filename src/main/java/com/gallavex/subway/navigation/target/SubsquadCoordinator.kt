package com.gallavex.subway.navigation.target

/**
 * Shows the squad screens in the host's container, one call per squad navigation target (and the
 * squad entry from the rewards screen, openStore).
 */
interface SubsquadCoordinator {
    fun reset()
    fun retry()
    fun skip()
    fun close()
    fun restart()
    fun finish()
    fun openStore()
}

/*
 * Route-level navigation actions; unlike RouteEvent, this interface has no cart, profile, order,
 * web or close action.
 */
package com.gallavex.subway.navigation.routes

interface RouteNavigator {

    fun navigateBack()

    fun navigateToRewardDetails(rewardId: Long, isLoadNeeded: Boolean?)

    fun navigateToHome()

    fun navigateToLogin()

    fun navigateToStore()

    fun navigateToRegister()
}

/*
 * Order screens expose one navigation action here: navigateBack.
 */
package com.gallavex.subway.navigation.order

interface OrderNavigator {
    fun navigateBack()
}

package com.gallavex.subway.navigation.order

internal interface OrderNavigator {
    /**
     * Going back is the only operation this interface offers.
     */
    fun navigateBack()
}

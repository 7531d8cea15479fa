/*
 * Declares a suspending fetch of order history that yields a Resource of RewardLoyalty.
 */
package com.gallavex.common.location

import app.loyalty.RewardLoyalty
import app.payment.resource.Resource

interface OrderHistoryDataSource {
    suspend fun fetchOrderHistory(): Resource<RewardLoyalty>
}

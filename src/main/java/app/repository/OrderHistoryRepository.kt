/*
 * Declares order history access: two suspending calls returning LiveData of a Resource for an
 * order list or one order's details, and getOrderHistoryAsync, which takes getOrderHistory's
 * arguments but returns a single Resource to the suspending caller.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.order.dto.HistoryOrdersResponse
import app.order.dto.OrderDetails
import app.payment.resource.Resource

interface OrderHistoryRepository {
    suspend fun getOrderHistory(
        userId: String,
        accessToken: String,
        merchantId: String,
        shouldRefresh: () -> Boolean,
    ): LiveData<Resource<HistoryOrdersResponse>>

    suspend fun getOrderDetails(
        id: String,
        orderId: String,
        shouldRefresh: () -> Boolean,
    ): LiveData<Resource<OrderDetails>>

    suspend fun getOrderHistoryAsync(
        userId: String,
        accessToken: String,
        merchantId: String,
        shouldRefresh: () -> Boolean,
    ): Resource<HistoryOrdersResponse>
}

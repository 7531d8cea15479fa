/*
 * Implements OrderHistoryRepository on a BearerRepository. The two LiveData methods each wrap one
 * deferred call in an anonymous NetworkResource, build it with the caller's refresh predicate and
 * expose it through asLiveData, while getOrderHistoryAsync calls fetchWalletBalance directly and
 * maps the outcome into a Resource.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.order.dto.HistoryOrdersResponse
import app.order.dto.OrderDetails
import app.payment.datasource.BearerRepository
import app.payment.resource.NetworkResource
import app.payment.resource.Resource
import kotlinx.coroutines.Deferred

class OrderHistoryRepositoryImpl(
    private val dataSource: BearerRepository,
) : OrderHistoryRepository {

    override suspend fun getOrderHistory(
        userId: String,
        accessToken: String,
        merchantId: String,
        shouldRefresh: () -> Boolean,
    ) = object : NetworkResource<HistoryOrdersResponse>() {
        // The order list comes from getWalletBalance, with userId, accessToken and merchantId
        // passed in that order.
        override fun createCall(): Deferred<HistoryOrdersResponse> =
            dataSource.getWalletBalance(userId, accessToken, merchantId)
    }.build(shouldRefresh).asLiveData()

    override suspend fun getOrderDetails(
        id: String,
        orderId: String,
        shouldRefresh: () -> Boolean,
    ) = object : NetworkResource<OrderDetails>() {
        override fun createCall(): Deferred<OrderDetails> =
            dataSource.getUserProfile(id, orderId)
    }.build(shouldRefresh).asLiveData()

    override suspend fun getOrderHistoryAsync(
        userId: String,
        accessToken: String,
        merchantId: String,
        shouldRefresh: () -> Boolean,
    ): Resource<HistoryOrdersResponse> =
        try {
            val request =
                dataSource.fetchWalletBalance(userId, accessToken, merchantId)
            // A null result becomes Resource.noConnection and a thrown Exception becomes
            // Resource.error, both with null data.
            if (request != null) {
                Resource.success(request)
            } else Resource.noConnection(null)
        } catch (ex: Exception) {
            Resource.error(ex, null)
        }
}

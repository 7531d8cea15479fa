/*
 * Forwards order lookups to MainApi and puts "Bearer " in front of the raw token before each call.
 * Two methods return the API's Deferred, and one suspends for the order history.
 */
package app.payment.datasource

import app.api.MainApi
import app.order.dto.HistoryOrdersResponse
import app.order.dto.OrderDetails
import kotlinx.coroutines.Deferred

class BearerRepository(private val apiService: MainApi)
{
    /**
     * A null auth is turned by the string template into the literal text "Bearer null". The id is
     * passed through unchanged.
     */
    fun getUserProfile(auth: String?, id: String?): Deferred<OrderDetails>
    { return apiService.getOrder("Bearer $auth", id)
    }

    fun getWalletBalance(
        auth: String?,
        fromDate: String?,
        toDate: String?
    ): Deferred<HistoryOrdersResponse> {
        return apiService.getOrders("Bearer $auth", fromDate, toDate)
    }

    /**
     * Makes the same request as getWalletBalance, but suspends until the response arrives instead
     * of returning a Deferred.
     */
    suspend fun fetchWalletBalance(
        authorization: String?,
        fromDate: String?,
        toDate: String?
    ): HistoryOrdersResponse {
        return apiService.getOrdersAsync("Bearer $authorization", fromDate, toDate)
    }
}

package app.menu.repository

import app.api.OrderApi
import app.cache.location.DateWindowBuilder
import app.model.dto.locations.TimeSlots
import com.gallavex.core.network.NetworkBoundResource
import j.b.a.b_2

class OrderHistoryRepository(
    private val orderService: OrderApi,
    private val accountId: String?,
    private val language: String?,
) : NetworkBoundResource<List<b_2>, TimeSlots?>() {

    private var orderHistoryDao: List<b_2>? = null

    /**
     * The account id is sent as is, even when null.
     */
    override suspend fun fetchRequest(): TimeSlots {
        return orderService.getOrderSlots(input = accountId)
    }

    override suspend fun loadFromDb(): List<b_2>? {
        return orderHistoryDao
    }

    /**
     * The language is passed to the date builder along with a response that may be null.
     */
    override fun mapResponse(response: TimeSlots?): List<b_2>? {
        return DateWindowBuilder.buildDates(response, language);
    }

    override suspend fun saveResult(orderHistoryDao: List<b_2>?) {
        this.orderHistoryDao = orderHistoryDao
    }

    /**
     * The cached list lives only in this instance, so slots are always refetched.
     */
    override fun shouldFetch(data: List<b_2>?): Boolean {
        return true
    }



}

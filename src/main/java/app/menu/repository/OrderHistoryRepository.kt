/*
 * Fetches time slots for an id and turns them into a list of DateTime values via
 * DateWindowBuilder, keeping the result in memory on this instance and refetching every time.
 */
package app.menu.repository

import app.api.OrderApi
import app.cache.location.DateWindowBuilder
import app.model.dto.locations.TimeSlots
import com.gallavex.core.network.NetworkBoundResource
import org.joda.time.DateTime

class OrderHistoryRepository(
    private val orderService: OrderApi,
    private val accountId: String?,
    private val language: String?,
) : NetworkBoundResource<List<DateTime>, TimeSlots?>() {

    /**
     * Despite its name this is a plain in-memory field, not a DAO, so nothing survives beyond the
     * instance.
     */
    private var orderHistoryDao: List<DateTime>? = null

    override suspend fun fetchRequest(): TimeSlots {
        // The account id is sent as the locationId argument of the slot request.
        return orderService.getOrderSlots(locationId = accountId)
    }

    override suspend fun loadFromDb(): List<DateTime>? {
        return orderHistoryDao
    }

    override fun mapResponse(response: TimeSlots?): List<DateTime>? {
        // The language is passed to the date builder along with the possibly null response.
        return DateWindowBuilder.buildDates(response, language);
    }

    override suspend fun saveResult(orderHistoryDao: List<DateTime>?) {
        this.orderHistoryDao = orderHistoryDao
    }

    override fun shouldFetch(data: List<DateTime>?): Boolean {
        return true
    }



}

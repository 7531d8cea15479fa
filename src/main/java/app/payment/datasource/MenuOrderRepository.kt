package app.payment.datasource

import app.api.LocationsApi
import app.api.OrderApi
import app.model.dto.locations.LocationList
import app.model.dto.locations.TimeSlots
import kotlinx.coroutines.Deferred

class MenuOrderRepository(private val menuService: LocationsApi, private val orderService: OrderApi)
{
    /**
     * Deferred counterpart of fetchOrderDetail; the two call separate OrderApi methods.
     */
    fun getOrderDetail(token: String?): Deferred<TimeSlots>
    { return orderService.getOrderSlotsDeferred(token)
    }

    suspend fun fetchOrderDetail(token: String?): TimeSlots
    { return orderService.getOrderSlots(token)
    }

    // The first and last parameters of getLocations keep their defaults.
    fun getMenuItems(
        authorization: String?,
        xRequestID: String?
    ): Deferred<LocationList> {
        return menuService.getLocations(geo = authorization, culture = xRequestID)
    }

    fun getMenuCategories(
        authorization: String?,
        xRequestID: String?
    ): Deferred<LocationList> {
        // The arguments are passed by position, authorization first and then xRequestID, so their
        // order must match getLocationsUnhappy.
        return menuService.getLocationsUnhappy(authorization, xRequestID)
    }
}

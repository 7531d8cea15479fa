/*
 * Rebuilds the user's most recent order as a re-order for the next usable time slot, and returns
 * null as soon as any step fails. It first loads the last order summary, then checks that the
 * order's store is listed as online near its own coordinates in the user's locale. Next it fetches
 * the store's available slots, converts them to the store's time zone and picks the first one at
 * least 15 minutes from now. Only then does it write that slot into the order, refresh the cart
 * with the UTC time, and return the order with its slots if the cart call reports SUCCESS.
 */
package com.gallavex.common.location

import app.model.dto.locations.Location2
import app.order.dto.OrderWithTimeSlots
import app.payment.resource.Resource
import app.repository.CartRepository
import app.repository.LocationRepository
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.core.analytics.AnalyticsService
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat
import java.util.Locale

class GetLastValidReOrderUseCase(
    private val orderRepository: CartRepository,
    private val getLastCreatedOrderUseCase: OrderSummaryProvider,
    private val locationsRepository: LocationRepository,
    private val countryLanguageUseCase: UserLocaleParamsUseCase,
    private val analyticsRepository: AnalyticsService
) {

    /**
     * The 'Z' is literal text, so the printed value carries no real offset; only timeUtc is
     * converted to UTC before printing.
     */
    private val timeFormatter =
        DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
    /**
     * Handed to every repository call here as the online check, and it always answers true.
     */
    private val isOnlineCheck: () -> Boolean = { true }

    suspend operator fun invoke(): OrderWithTimeSlots? {
        val order = getLastCreatedOrderUseCase.getSummary() ?: return null
        val isStoreOnline = isStoreOneline(order.store?.dto)

        if (!isStoreOnline) return null
        val timeSlot = locationsRepository.getAvailableTimeSlotsAsync(
            order.request?.locationId.orEmpty(),
            isOnlineCheck
        ).data
        val storeTimeZone = order.store?.dto?.locationTimeZone

        // Each slot is re-rendered through DateTime.toString in the store zone, so the strings
        // stored on the order carry the store's offset rather than the raw server form.
        val availableTimeSlots = timeSlot?.availableTimes?.map {
            parseDateTime(it, storeTimeZone).toString()
        }
        val nextTimeSlot = findNextTimeSlot(
            availableTimeSlots,
            storeTimeZone,
        )


        // The order is not mutated until a slot is found, so an early null leaves the summary
        // untouched.
        nextTimeSlot ?: return null

        // These writes change the summary object in place, and that same object is returned below.
        order.preOrder?.expectedReadyTime = nextTimeSlot.timeLocal
        order.preOrder?.updateTime =
            timeFormatter.print(DateTime.now())
        order.store?.availableSlots = availableTimeSlots

        // The copy keeps the local expectedReadyTime set above but replaces updateTime with the
        // slot's UTC time; it is null when preOrder is null.
        val request = order.preOrder?.copy(
            updateTime = nextTimeSlot.timeUtc
        )
        val result =
            orderRepository.loadCart(orderRequest = request, isOnlineCheck = isOnlineCheck)

        // Only SUCCESS yields a result; ERROR and every other status give null.
        return when (result.status) {
            Resource.Status.SUCCESS -> {
                OrderWithTimeSlots(order, availableTimeSlots)
            }

            Resource.Status.ERROR -> {
                null
            }

            else -> {
                null
            }
        }
    }

    data class NextTimeSlot(
        val timeUtc: String,
        val timeLocal: String
    )

    /**
     * The slots are sorted chronologically, so the earliest qualifying one wins; with now at
     * 10:00, slots at 10:10 and 10:20 give 10:20, because 10:10 is only 10 minutes ahead. A null
     * zone id means the JVM default zone, and an unknown id throws.
     */
    private fun findNextTimeSlot(
        availableTimeSlots: List<String>?,
        timezone: String?
    ): NextTimeSlot? {
        return try {
            val now = DateTime.now().withZone(DateTimeZone.forID(timezone))
            val timeSlots = availableTimeSlots?.map { parseDateTime(it, timezone) }?.sorted()
                ?: return null

            // Find the first available time slot that is at least 15 minutes after now
            val nextTimeSlot = timeSlots.firstOrNull { timeSlot ->
                timeSlot.isAfter(now) &&
                        Minutes.minutesBetween(now, timeSlot).minutes >= 15
            } ?: return null  // Return null if no suitable time slot is found

            NextTimeSlot(
                timeUtc = timeFormatter.print(
                    nextTimeSlot.toDateTime(
                        DateTimeZone.UTC
                    )
                ),
                timeLocal = timeFormatter.print(nextTimeSlot)
            )
        } catch (e: Exception) {
            // Any parse or zone error is reported to analytics and treated as no slot.
            analyticsRepository.recordThrowable(e)
            null
        }
    }

    private fun parseDateTime(value: String, timeZone: String?): DateTime {
        // withZone keeps the same instant and changes only the zone used to show it.
        return DateTime(value).withZone(DateTimeZone.forID(timeZone))
    }

    /**
     * A store counts as online only when a search around its own coordinates returns an entry with
     * the same locationId whose isOnline is true. The code is built as language-country, for
     * example "EN" and "us" become "en-US"; a missing key is written as the text null.
     */
    private suspend fun isStoreOneline(location: Location2?): Boolean {
        location ?: return false
        val countryLanguage = countryLanguageUseCase.getLocaleParams()
        val language = countryLanguage["language"]?.lowercase(Locale.getDefault())
        val country = countryLanguage["country"]?.uppercase(Locale.getDefault())
        val languageCode = "$language-$country"

        val locations = locationsRepository.getLocationsAsync(
            location.latitude,
            location.longitude,
            languageCode
        ).data

        val result = locations?.locations?.find {
            it.locationId == location.locationId
        }

        return result?.isOnline == true
    }
}

/*
 * Bundles a location's four kinds of hours; each must be passed explicitly but may be null.
 */
package app.model.dto.locations

data class LocationHours(
    var breakfastHours: BreakfastHours?,
    var curbsideHours: CurbsideHours?,
    var restaurantOperatingHours: RestaurantOperatingHours?,
    var holidayHours: List<HolidayHour>?
)

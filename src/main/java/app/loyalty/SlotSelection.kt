/*
 * Tracks the chosen and available slots for a Location2, with seen and min15DialogShown flags that
 * callers can change.
 */
package app.loyalty

import app.model.dto.locations.Location2

class SlotSelection(
    val dto: Location2?,
    val updateDate: String?,
    var selectedSlot: String? = null,
    var availableSlots: List<String?>? = null,
    var seen: Boolean = false,
    var min15DialogShown: Boolean = false
)

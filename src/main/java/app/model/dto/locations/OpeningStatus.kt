/*
 * Open or closed state at one instant, with flags about nearby periods.
 */
package app.model.dto.locations

sealed class OpeningStatus {
    data class Open(val closingSoon: Boolean) : OpeningStatus()
    data class Closed(val wasOpenEarlier: Boolean, val willOpenLater: Boolean) : OpeningStatus()
}

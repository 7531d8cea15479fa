package telemetry

/**
 * Turns the stored telemetry entries into the text that is sent.
 */
interface LogEncoder {
    fun encode(logs: List<String>): String
}

package rules

import java.io.Serializable

/**
 * An event of the app, by name, that a targeting rule waits for.
 */
data class Event(val name: String) : Serializable

package app.loyalty

/**
 * Holds the current [Result] state.
 */
open class StateHolder {

    /**
     * Null until a result is set, meaning neither Success nor Failure.
     */
    var state: Result? = null
}

package app.loyalty

/**
 * The different status results.
 */
sealed interface Result {
    /**
     * Sealed with two objects, so a when over Result is exhaustive.
     */
    object Success : Result
    object Failure : Result
}

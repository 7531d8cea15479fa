package app.loyalty

/**
 * The different status results. Open, so the home sections declare their own states in their
 * packages.
 */
interface Result {
    object Success : Result
    object Failure : Result
    object Loading : Result
}

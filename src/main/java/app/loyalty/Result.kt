package app.loyalty

/**
 * The different status results.
 */
interface Result {
    /**
     * Not sealed: the sections declare their own states as Results in their own packages.
     */
    object Success : Result
    object Failure : Result
    object Loading : Result
}

/*
 * Two wrapper exceptions that only hold an underlying throwable as their cause and differ by type
 * alone.
 */
package app.network.error

sealed class WrappedException : Exception {
    constructor(cause: Throwable) : super(cause)

    class WrappedCause(t: Throwable) : WrappedException(t)

    class WrappedFailure(t: Throwable) : WrappedException(t)
}

package app.repository

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Returns the dispatchers passed in, unchanged, so callers choose them at construction.
 */
class CoroutineDispatchers(
    private val main: CoroutineDispatcher,
    private val io: CoroutineDispatcher
) {
    fun getIoDispatcher(): CoroutineDispatcher {
        return io
    }

    fun getMainDispatcher(): CoroutineDispatcher {
        return main
    }
}

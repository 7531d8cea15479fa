/*
 * Groups the io, computation and main coroutine dispatchers so they can be injected, with main
 * defaulting to Dispatchers.Main.
 */
package app.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineDispatchers(
    val io: CoroutineDispatcher,
    val computation: CoroutineDispatcher,
    val main: CoroutineDispatcher = Dispatchers.Main
) {
    /**
     * JvmName keeps this getter from clashing with the explicit getIoDispatcher method on the JVM.
     */
    @get:JvmName("ioDispatcher")
    val ioDispatcher: CoroutineDispatcher
        get() = io

    @get:JvmName("mainDispatcher")
    val mainDispatcher: CoroutineDispatcher
        get() = main

    fun getIoDispatcher(): CoroutineDispatcher {
        return io
    }

    fun getMainDispatcher(): CoroutineDispatcher {
        return main
    }
}

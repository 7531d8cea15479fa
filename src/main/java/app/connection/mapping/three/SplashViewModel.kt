package app.connection.mapping.three

import android.location.Location
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.withContext

class SplashViewModel() {

    private suspend fun initializeApplicationCoroutine(location: Location? = null) {
        // Location collection runs on the IO dispatcher, and the caller suspends until it
        // finishes.
        withContext(dispatchers.ioDispatcher) {
            locationCollectCoroutine(location)
        }
    }

    private suspend fun locationCollectCoroutine(location: Location? = null) {
        // With no location, the bridge starts with null and an empty map, and the use case is not
        // collected.
        if (location == null) {
            startWithLocationBridge(null, mapOf())
        } else {
            fromLocationUseCase(
                location
            ).collect(::ButtonResultCollector)
        }

    }

    // Lambda that always returns true
    private object ReturnTrueLambda : () -> Boolean {
        override fun invoke(): Boolean = true
    }

    // Lambda that does nothing
    private object EmptyUnitLambda : () -> Unit {
        override fun invoke() {}
    }
}

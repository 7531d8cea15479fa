package com.gallavex.common.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import androidx.annotation.RequiresApi
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * [CountryLanguageResolver] is a class responsible for resolving country and language information
 * based on a given [Location] object. This class utilizes the [Geocoder] API.
 *
 * - For Android API 33 (Tiramisu) and above,
 * it uses the asynchronous [getFromLocation] method with a callback.
 * - For Android API versions below 33, it uses the synchronous [getFromLocation] method.
 *
 */
class CountryLanguageResolver(private val context: Context) {
    /**
     * Represents the result of a country and language resolution operation.
     */
    sealed class Result {
        object Idle : Result()
        data class Success(val data: Map<String, Any>) : Result()
        data class Failure(val exception: Throwable) : Result() {
            /**
             * Prints with an "Error" label rather than the class name.
             */
            override fun toString(): String = "Error(exception=$exception)"
        }
    }
    /**
     * Resolves the country address and language from the given [Location].
     *
     * The resolved information is published to the returned [MutableStateFlow].
     *
     * @param location The geographical location to resolve information for.
     * @return A [MutableStateFlow] that emits [Result] objects containing the resolved data or error.
     */
    suspend operator fun invoke(location: Location): MutableStateFlow<Result> {
        val resultFlow = MutableStateFlow<Result>(Result.Idle)
        // From API 33 the lookup finishes after this returns, so collectors may first see Idle and
        // then the callback's result. Below 33 the flow already holds the final result here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getCountryAndLanguagePostAPI33(resultFlow, location)
        } else {
            getCountryAndLanguagePreAPI33(resultFlow, location)
        }
        return resultFlow
    }

    @Suppress("DEPRECATION")
    private suspend fun getCountryAndLanguagePreAPI33(
        resultFlow: MutableStateFlow<Result>,
        location: Location
    ) {
        try {
            val locale = Locale.getDefault()

            // This is a blocking lookup on the calling coroutine's thread, and it asks for at most
            // one address.
            val addresses = Geocoder(context, locale).getFromLocation(
                location.latitude,
                location.longitude,
                1
            )
            // A null result gives Success with an empty map, not Failure. An empty list makes
            // addresses[0] throw, and the catch reports that as Failure.
            val result = if (addresses != null) {
                mapOf(
                    "address" to addresses[0],
                    "language" to locale,
                )
            } else {
                emptyMap()
            }
            resultFlow.emit(Result.Success(result))
        } catch (e: Exception) {
            resultFlow.emit(Result.Failure(e))
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private suspend fun getCountryAndLanguagePostAPI33(
        resultFlow: MutableStateFlow<Result>,
        location: Location
    ) {
        try {
            val locale = Locale.getDefault()
            // This catch only sees exceptions thrown while starting the lookup. The addresses
            // arrive later through GeocodeCallback.
            Geocoder(context, locale).getFromLocation(
                location.latitude,
                location.longitude,
                1,
                GeocodeCallback(resultFlow, locale)
            )
        } catch (e: Exception) {
            resultFlow.emit(Result.Failure(e))
        }
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    private class GeocodeCallback(
        private val resultFlow: MutableStateFlow<Result>,
        private val locale: Locale
    ) : Geocoder.GeocodeListener {
        /**
         * The listener is not suspending, so the result is set through value rather than emit.
         */
        override fun onGeocode(addresses: MutableList<Address>) {
            resultFlow.value = try {
                Result.Success(
                    mapOf(
                        "address" to addresses[0],
                        "language" to locale,
                    )
                )
            } catch (e: Exception) {
                Result.Failure(e)
            }
        }

        override fun onError(errorMessage: String?) {
            resultFlow.value = Result.Failure(Exception(errorMessage))
        }
    }
}

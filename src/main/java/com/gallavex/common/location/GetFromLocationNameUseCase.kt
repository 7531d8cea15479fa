/*
 * Turns a place name into coordinates with Android's Geocoder and reports the outcome through a
 * state flow that starts at Loading. On API 33 and above, the asynchronous listener fills the flow
 * later, so invoke can return while it still holds Loading. Below 33, the blocking lookup runs
 * before invoke returns. Each path emits Success with the first match's coordinates, Success(null)
 * when nothing matches, or Error on failure.
 */
package com.gallavex.common.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Build
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

class GetFromLocationNameUseCase(
    private val context: android.content.Context
) {
    sealed class GeocodeResult {
        object Loading : GeocodeResult()
        data class Success(val latLng: LatLng?) : GeocodeResult()
        data class Error(val exception: Throwable) : GeocodeResult()
    }

    suspend operator fun invoke(locationName: String?): MutableStateFlow<GeocodeResult> {
        // A state flow always holds a value, so collectors see Loading until one of the paths
        // emits.
        val channel = MutableStateFlow<GeocodeResult>(GeocodeResult.Loading)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // TIRAMISU is API 33
            getCountryAndLanguagePostAPI33(channel, locationName)
        } else {
            getCountryAndLanguagePreAPI33(channel, locationName)
        }

        return channel
    }

    private class GeocodeCallback(private val channel: MutableStateFlow<GeocodeResult>) : Geocoder.GeocodeListener {
        /**
         * Only the first address is read, since the lookup asks for at most one result.
         */
        override fun onGeocode(addresses: MutableList<Address>) {
            if (addresses.isNotEmpty()) {
                val address = addresses[0]
                val latLng = LatLng(address.latitude, address.longitude)
                // The listener callbacks are not suspend functions, so tryEmit is used; on a
                // MutableStateFlow it always succeeds.
                channel.tryEmit(GeocodeResult.Success(latLng))
            } else {
                channel.tryEmit(GeocodeResult.Success(null))
            }
        }

        override fun onError(errorMessage: String?) {
            channel.tryEmit(GeocodeResult.Error(Exception(errorMessage)))
        }
    }


    private suspend fun getCountryAndLanguagePostAPI33(
        channel: MutableStateFlow<GeocodeResult>,
        locationName: String?
    ) {
        try {
            Geocoder(context, Locale.getDefault()).getFromLocationName(locationName, 1, GeocodeCallback(channel))
        } catch (e: Exception) {
            channel.emit(GeocodeResult.Error(e))
        }
    }

    private suspend fun getCountryAndLanguagePreAPI33(
        channel: MutableStateFlow<GeocodeResult>,
        locationName: String?
    ) {
        try {
            // A null or empty name short-circuits to Success(null) without creating a Geocoder.
            if (locationName.isNullOrEmpty()) {
                channel.emit(GeocodeResult.Success(null))
                return
            }
        } catch (e: Exception) {
            channel.emit(GeocodeResult.Error(e))
            return
        }

        try {
            @Suppress("DEPRECATION")
            val addresses = Geocoder(context).getFromLocationName(locationName!!, 1)


            // A null address list emits nothing, so the flow stays at Loading.
            if (addresses != null) {
                if (addresses.isNotEmpty()) {
                    val address = addresses[0]
                    val latLng = LatLng(address.latitude, address.longitude)
                    channel.emit(GeocodeResult.Success(latLng))
                } else {
                    channel.emit(GeocodeResult.Success(null)) // No location found
                }
            }
        } catch (e: Exception) {
            channel.emit(GeocodeResult.Error(e))
        }
    }
}

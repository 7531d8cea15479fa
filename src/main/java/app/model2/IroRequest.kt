/*
 * Request body with a device id, platform, tokens, expiration and optional coordinates, under
 * capitalised JSON keys.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * platform defaults to 3 and expiration to a fixed string. Both are non-null, so Gson writes them
 * even when the nullable fields are null and left out.
 */
data class IroRequest(
    @SerializedName("DeviceId")
    var deviceId: String? = null,

    @SerializedName("Platform")
    var platform: Int = 3,

    @SerializedName("PlatformVersion")
    var platformVersion: String? = null,

    @SerializedName("Token")
    var token: String? = null,

    @SerializedName("MasterToken")
    var masterToken: String? = null,

    @SerializedName("Expiration")
    var expiration: String = "2030-09-30T09:15:37.3095689+01:00",

    @SerializedName("Latitude")
    var latitude: Double? = null,

    @SerializedName("Longitude")
    var longitude: Double? = null,
)

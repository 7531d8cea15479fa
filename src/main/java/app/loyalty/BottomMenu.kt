/*
 * Gson-mapped bottom menu setup for one country, with separate MenuItem2 lists for before and
 * after login. Every field is nullable, so absent JSON keys arrive as null.
 */
package app.loyalty

import com.google.gson.annotations.SerializedName

data class BottomMenu(
        @SerializedName("country") val country: String?,
        @SerializedName("updateDate") val updateDate: String?,
        @SerializedName("preloginMenu") val preloginMenu: MutableList<MenuItem2>?,
        @SerializedName("postloginMenu") val postloginMenu: MutableList<MenuItem2>?,
        @SerializedName("useStoreAppHeader") val useStoreAppHeader: Boolean?,
        @SerializedName("baseUrl") var baseUrl: String?,
        @SerializedName("mediaChannel") var mediaChannel: String?,
        @SerializedName("mediaId") var mediaId: String?
)

/*
 * Gson-mapped BottomMenu entry: destination, active and inactive icon URLs, icon key, title, and
 * the nullable activeByDefault and testIndex flags.
 */
package app.loyalty

import com.google.gson.annotations.SerializedName

class MenuItem2(
    @SerializedName("destination")
    var destination: String?,
    @SerializedName("iconActiveUrl")
    var iconActiveUrl: String?,
    @SerializedName("iconInactiveUrl")
    var iconInactiveUrl: String?,
    @SerializedName("iconKey")
    var iconKey: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("activeByDefault")
    var activeByDefault: Boolean?,
    @SerializedName("testIndex")
    var testIndex: Boolean?
)

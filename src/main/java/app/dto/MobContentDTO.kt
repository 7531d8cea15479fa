/*
 * Places one content item on screen through start and end coordinates, with a second set used
 * after login.
 */
package app.dto

import app.content.dto.MasterContent
import com.google.gson.annotations.SerializedName

/**
 * Every coordinate is nullable, so a missing key gives null rather than 0; only id falls back to
 * 0.
 */
data class MobContentDTO(
    @SerializedName("endX")
    var endX: Int? = null,
    @SerializedName("endY")
    var endY: Int? = null,
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("mastercontents")
    var mastercontents: MasterContent? = null,
    @SerializedName("startX")
    var startX: Int? = null,
    @SerializedName("startY")
    var startY: Int? = null,
    @SerializedName("startXForPostLogin")
    var startXForPostLogin: Int? = null,
    @SerializedName("startYForPostLogin")
    var startYForPostLogin: Int? = null,
    @SerializedName("endXForPostLogin")
    var endXForPostLogin: Int? = null,
    @SerializedName("endYForPostLogin")
    var endYForPostLogin: Int? = null
)

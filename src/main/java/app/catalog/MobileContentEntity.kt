/*
 * Holds a mobile content item's id and setup id, plus start and end coordinates in two sets: one
 * before login and one after.
 */
package app.catalog

import com.google.gson.annotations.SerializedName

data class MobileContentEntity (
    val endX: Int?,
    val endY: Int?,
    val id: Int?,
    val startX: Int?,
    val startY: Int?,
    @SerializedName("setUpId") val setUpId: Int?,
    val startXForPostLogin: Int?,
    val startYForPostLogin: Int?,
    val endXForPostLogin: Int?,
    val endYForPostLogin: Int?
)

/*
 * Holds a single iou string, read by Gson and null by default.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Iou(
    @SerializedName("iou")
    val iou: String? = null
)

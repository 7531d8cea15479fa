/*
 * Maps one menu image record whose JSON keys are PascalCase onto camelCase properties. Each
 * SerializedName must match the source key's capitalisation exactly, or Gson leaves that property
 * null.
 */
package menu.dto

import com.google.gson.annotations.SerializedName

data class MenuImageDTO(
    @SerializedName("CheckSum") val checkSum: String? = null,
    @SerializedName("EntityMediaFileId") val entityMediaFileId: Int? = null,
    @SerializedName("EntityName") val entityName: String? = null,
    @SerializedName("FilePath") val filePath: String? = null,
    @SerializedName("MediaChannel") val mediaChannel: String? = null,
    @SerializedName("MediaChannelId") val mediaChannelId: Int? = null,
    @SerializedName("MediaType") val mediaType: String? = null,
    @SerializedName("MediaTypeId") val mediaTypeId: Int? = null
)

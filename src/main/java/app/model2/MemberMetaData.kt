/*
 * Wraps the member's MetaDTO under the JSON key meta; null by default.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class MemberMetaData(
    @SerializedName("meta")
    val meta: MetaDTO? = null
)

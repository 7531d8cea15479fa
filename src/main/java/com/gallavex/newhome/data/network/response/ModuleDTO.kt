/*
 * Gson model for one home module, built by ModuleDTODeserializer through the JsonAdapter
 * annotation.
 */
package com.gallavex.newhome.data.network.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Defaults on every parameter give the no-arg constructor that the deserializer fills in field by
 * field.
 */
@JsonAdapter(value = ModuleDTODeserializer::class)
data class ModuleDTO(
    @SerializedName("type") var type: String = "",
    @SerializedName("images") var images: List<ImageDTO>? = emptyList(),
    @SerializedName("translations") var translations: Map<String, String> = emptyMap(),
    @SerializedName("id") var id: Int = 0,
    @SerializedName("items") var items: List<ModuleItemDTO>? = emptyList()
)

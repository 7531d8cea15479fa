/*
 * Turns one module JSON object into a ModuleDTO. It reads the fixed fields directly and picks the
 * concrete item class from the module type string, so that the sealed ModuleItemDTO can be built.
 */
package com.gallavex.newhome.data.network.response

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class ModuleDTODeserializer : JsonDeserializer<ModuleDTO> {

    override fun deserialize(
        json: JsonElement,
        t: Type,
        context: JsonDeserializationContext
    ): ModuleDTO {
        val jsonObject = json.asJsonObject
        return ModuleDTO().apply {
            // A missing type or id key gives a null lookup, and calling asString or asInt on it
            // throws.
            type = jsonObject["type"].asString
            val imagesListType = object : TypeToken<List<ImageDTO>>() {}.type
            images = context.deserialize(jsonObject["images"], imagesListType)
            val translationsType = object : TypeToken<Map<String, String>>() {}.type
            translations = context.deserialize(jsonObject["translations"], translationsType)
            id = jsonObject["id"].asInt
            // Item list type depends on the module type; unknown modules have no items
            val itemsType = when (type) {
                // For example, "loyaltyRewards" yields List<RewardsItem>, while "rewardsCard"
                // matches no branch, so items becomes null.
                ModuleType.LOYALTY_REWARDS.type -> object : TypeToken<List<ModuleItemDTO.RewardsItem>>() {}.type
                ModuleType.DELIVERY_PARTNERS.type -> object : TypeToken<List<ModuleItemDTO.DeliverPartnerItem>>() {}.type
                else -> null
            }
            items = if (itemsType != null) context.deserialize(jsonObject["items"], itemsType) else null
        }
    }
}

package com.gallavex.local.converter

import com.google.gson.Gson
import com.gallavex.model.models.content.transactions.CampaignsItem

/**
 * Stores the list as a JSON array. Order is kept, and an empty list reads back empty.
 */
class CampaignsItemConverter {


    // Gson writes a null list as the text "null"
    fun fromJson2(json: String?): List<CampaignsItem>? {
        return if (json == "null") null else Gson().fromJson(
            json,
            Array<CampaignsItem>::class.java
        ).asList()
    }

    fun toJson2(list: List<CampaignsItem>?): String {
        return Gson().toJson(list)
    }

}

package com.gallavex.local.converter

import com.google.gson.Gson
import app.transactions.model.CampaignItem

/**
 * Stores the list as a JSON array. Order is kept, and an empty list reads back empty.
 */
class CampaignsItemConverter {


    // Gson writes a null list as the text "null"
    fun fromJson2(json: String?): List<CampaignItem>? {
        return if (json == "null") null else Gson().fromJson(
            json,
            Array<CampaignItem>::class.java
        ).asList()
    }

    fun toJson2(list: List<CampaignItem>?): String {
        return Gson().toJson(list)
    }

}

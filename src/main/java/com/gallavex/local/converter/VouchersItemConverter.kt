package com.gallavex.local.converter

import com.google.gson.Gson
import com.gallavex.model.models.content.transactions.VouchersItem

/**
 * Stores the list as a JSON array. Order is kept, and an empty list reads back empty.
 */
class VouchersItemConverter {


    // Gson writes a null list as the text "null"
    fun fromJson4(json: String?): List<VouchersItem>? {
        return if (json == "null") null else Gson().fromJson(
            json,
            Array<VouchersItem>::class.java
        ).asList()
    }

    fun toJson4(list: List<VouchersItem>?): String {
        return Gson().toJson(list)
    }

}

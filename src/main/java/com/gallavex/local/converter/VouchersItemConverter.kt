package com.gallavex.local.converter

import com.google.gson.Gson
import app.transactions.model.VoucherItem

/**
 * Stores the list as a JSON array. Order is kept, and an empty list reads back empty.
 */
class VouchersItemConverter {


    // Gson writes a null list as the text "null"
    fun fromJson4(json: String?): List<VoucherItem>? {
        return if (json == "null") null else Gson().fromJson(
            json,
            Array<VoucherItem>::class.java
        ).asList()
    }

    fun toJson4(list: List<VoucherItem>?): String {
        return Gson().toJson(list)
    }

}

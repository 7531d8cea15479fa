package com.gallavex.local.converter

import com.google.gson.Gson
import app.transactions.model.ProductItem

/**
 * Stores the list as a JSON array. Order is kept, and an empty list reads back empty.
 */
class ProductsItemConverter {


    // Gson writes a null list as the text "null"
    fun fromJson3(json: String?): List<ProductItem>? {
        return if (json == "null") null else Gson().fromJson(
            json,
            Array<ProductItem>::class.java
        ).asList()
    }

    fun toJson3(list: List<ProductItem>?): String {
        return Gson().toJson(list)
    }

}

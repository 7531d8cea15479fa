package com.gallavex.local.converter

import com.google.gson.Gson
import com.gallavex.model.models.content.transactions.ProductsItem

/**
 * Stores the list as a JSON array. Order is kept, and an empty list reads back empty.
 */
class ProductsItemConverter {


    // Gson writes a null list as the text "null"
    fun fromJson3(json: String?): List<ProductsItem>? {
        return if (json == "null") null else Gson().fromJson(
            json,
            Array<ProductsItem>::class.java
        ).asList()
    }

    fun toJson3(list: List<ProductsItem>?): String {
        return Gson().toJson(list)
    }

}

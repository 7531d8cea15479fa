package com.gallavex.local.converter

import com.google.gson.Gson

/**
 * Stores strings as a JSON array. An empty list reads back as an empty list.
 */
class StringListConverter {


    // Gson writes a null list as the text "null"
    fun fromJson5(json: String?): List<String>? {
        return if (json == "null") null else Gson().fromJson(
            json,
            Array<String>::class.java
        ).asList()
    }

    fun toJson5(list: List<String>?): String {
        return Gson().toJson(list)
    }

}

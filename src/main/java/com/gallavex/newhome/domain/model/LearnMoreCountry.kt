/*
 * Gson-mapped per-country record whose pre-login and post-login payloads each hold a LearnMoreItem
 * tree.
 */
package com.gallavex.newhome.domain.model

import app.dto.CountryDTO2
import app.dto.LanguageDTO2

import com.google.gson.annotations.SerializedName

/**
 * SerializedName binds JSON keys such as Prelogin_JSON and created_at to these camelCase
 * properties, while unannotated fields match keys by their own names.
 */
data class LearnMoreCountry(
    var id: String?,
    var mastercountries: CountryDTO2?,
    var masterlanguages: LanguageDTO2?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("Abbr")
    var abbr: String?,
    @SerializedName("Prelogin_JSON")
    var preLoginJSON: LearnMoreItem?,
    @SerializedName("Postlogin_JSON")
    var postLoginJSON: LearnMoreItem?,
    @SerializedName("created_at")
    var createdAt: String?,
    @SerializedName("updated_at")
    var updatedAt: String?
)

/*
 * Gson model for one home configuration record: a country plus two module lists, one for signed-in
 * users and one for signed-out users.
 */
package com.gallavex.newhome.data.network.response

import app.dto.CountryDTO2

import com.google.gson.annotations.SerializedName

data class HomeDTO(
    @SerializedName("id") val id: Int,
    @SerializedName("mastercountries") val mastercountries: CountryDTO2,
    @SerializedName("postlogin_JSON") val loggedInModule: ModulesDTO,
    @SerializedName("prelogin_JSON") val loggedOutModule: ModulesDTO,
    @SerializedName("createdAt") val createdAt: String,
    @SerializedName("updatedAt") val updatedAt: String
)

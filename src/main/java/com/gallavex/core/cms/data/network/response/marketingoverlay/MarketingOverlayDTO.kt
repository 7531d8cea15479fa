/*
 * Holds one marketing-overlay record that Gson reads from JSON, binding each property to the key
 * in its SerializedName annotation, with a linked country, a linked language and three overlays.
 */
package com.gallavex.core.cms.data.network.response.marketingoverlay

import com.google.gson.annotations.SerializedName
import com.gallavex.core.cms.data.network.response.bottommenu.LanguageDTO
import com.gallavex.core.cms.data.network.response.countries.CountryDTO

/**
 * All three overlay properties use the OfferOverlayDTO shape, so the general, pre-login and
 * post-login overlays are read through the same nested classes.
 */
data class MarketingOverlayDTO(
    @SerializedName("id")
    val id: Int,
    @SerializedName("Name")
    val countryName: String,
    @SerializedName("mastercountries")
    val masterCountries: CountryDTO,
    @SerializedName("masterlanguages")
    val masterLanguages: LanguageDTO,
    @SerializedName("Offer_overlay")
    val offerOverlay: OfferOverlayDTO,
    @SerializedName("prelogin_JSON")
    val preLoginOverlay: OfferOverlayDTO,
    @SerializedName("postlogin_JSON")
    val postLoginOverlay: OfferOverlayDTO,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
)

/*
 * Describes one sticky bottom-menu entry that Gson parses: where it leads, its title, and its
 * icons for the active and inactive states.
 */
package com.gallavex.core.cms.data.network.response.bottommenu

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that property null instead of
 * failing the parse.
 */
data class MenuItemDTO(
    var destination: String?,
    @SerializedName("icon_active")
    var iconActive: String?,
    @SerializedName("icon_inactive")
    var iconInactive: String?,
    @SerializedName("icon_key")
    var iconKey: String?,
    var title: String?,
    @SerializedName("activeByDefault")
    var activeByDefault: Boolean?,
    @SerializedName("testIndex")
    var testIndex: Boolean?
)

/*
 * Holds the menu layout that Gson parses from MenuDTO's json field: separate item lists for before
 * and after login, plus header and media settings.
 */
package com.gallavex.core.cms.data.network.response.bottommenu

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys baseURL and mediaID map to the Kotlin names baseUrl and mediaId. A list missing
 * from the JSON arrives as null, not as an empty list.
 */
data class MenuTypeDTO(
    @SerializedName("postlogin_sticky_menu_item")
    var postloginStickyMenuItem: List<MenuItemDTO>?,
    @SerializedName("prelogin_sticky_menu_item")
    var preloginStickyMenuItem: List<MenuItemDTO>?,
    @SerializedName("useStoreAppHeader")
    var useStoreAppHeader: Boolean?,
    @SerializedName("baseURL")
    var baseUrl: String?,
    @SerializedName("mediaChannel")
    var mediaChannel: String?,
    @SerializedName("mediaID")
    var mediaId: String?,
)

/*
 * Overlay content where id and imageUrl are required, button text and web link optional.
 */
package com.gallavex.core.cms.domain.model

data class MarketingOverlay(
    val buttonText: String?,
    val id: Int,
    val imageUrl: String,
    val webUrl: String?
)

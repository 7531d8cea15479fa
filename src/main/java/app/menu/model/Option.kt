/*
 * Serializable option a customer can pick, with image, sort order, per-build-type nutrition and
 * prices. Because equals is not overridden, two Option instances match only when they are the same
 * object.
 */
package app.menu.model

import app.loyalty.model.TorrentFile
import app.menu.order.Translation

/**
 * selected and unavailable default to null rather than false, so callers must handle null as a
 * third, unset state.
 */
class Option(
    val id: String,
    val displayName: String?,
    val culture: String?,
    val ingredientImage: TorrentFile?,
    val sortOrder: Int?,
    val buildTypes: List<OptionBuildType> = listOf(),
    var price: PriceInfo? = null,
    private val inStock: Boolean? = null,
    private val isDefault: Boolean? = null,
    var selected: Boolean? = null,
    var unavailable: Boolean? = null,
    private val translations: List<Translation>? = listOf(),
    val prices: List<PriceInfo>? = listOf(),
    private val nutrition: Map<String, Double>? = mapOf(),
    val packagedItem: Boolean? = false,
    val addToBasePrice: Boolean? = false,
    val addDistinctItem: Boolean? = false
    ) : java.io.Serializable

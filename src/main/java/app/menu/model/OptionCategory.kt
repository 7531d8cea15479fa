/*
 * Serializable grouping of options; only id and the mutable options list are readable from
 * outside.
 */
package app.menu.model

import app.menu.order.Translation

class OptionCategory(
    val id: String,
    private val displayName: String?,
    private val culture: String?,
    private val invisible: Boolean?,
    var options: List<Option>?,
    private val translations: List<Translation>?,
) : java.io.Serializable

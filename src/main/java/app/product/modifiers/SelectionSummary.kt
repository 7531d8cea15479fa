/*
 * Pairs a quantity range selection with option summaries; firstSummary is null when the list is
 * null or empty.
 */
package app.product.modifiers

class SelectionSummary {
    val firstSummary: OptionSummary?
        get() = if (!summaries.isNullOrEmpty()) {
            summaries?.get(0)
        } else {
            null
        }

    var selection: QuantityRange? = null
    var summaries: List<OptionSummary>? = null
}

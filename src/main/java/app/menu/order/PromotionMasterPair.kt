/*
 * Pairs a master promotion with its promotion and a private list of nested item lists.
 */
package app.menu.order

data class PromotionMasterPair(
    val masterPromotion: MasterPromotion?,
    val promotion: Promotion?,
    private val items: List<List<*>>?
)

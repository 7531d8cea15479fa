/*
 * Links one product id to the master promotions that apply to it.
 */
package app.menu.order

data class ProductCombo(
    val productId: String?,
    val masterPromotions: List<MasterPromotion>?
)

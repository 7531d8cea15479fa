/*
 * A store's PromotionMasterPair entries under the key promotions; null by default.
 */
package app.model2

import app.menu.order.PromotionMasterPair
import com.google.gson.annotations.SerializedName

data class StorePromotions(
    @SerializedName("promotions")
    var promotions: List<PromotionMasterPair>? = null
)

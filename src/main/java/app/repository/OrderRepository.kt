/*
 * Declares the order and menu operations that callers use. These are one-shot suspend calls
 * returning a Resource, ApiResult or plain value, LiveData streams driven by an onRefresh
 * callback, and synchronous accessors for the current cart and last order id. ApiResult is
 * Resource imported under a second name, so both return kinds are handled the same way.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.menu.model.MasterProduct
import app.menu.model.MenuSnapshot
import app.menu.model.PriceInfo
import app.menu.model.ShopPricesVersion
import app.menu.order.ProductCombo
import app.menu.order.PromotionMasterPair
import app.menu.order.StoreComboChoice
import menu.dto.MenuVersionDTO
import menu.dto.UnavailableItemsDTO
import app.product.modifiers.OptionNutrition
import app.payment.resource.Resource
import app.payment.resource.Resource as ApiResult

interface OrderRepository {
    suspend fun createOrder(
        order: String,
        locationId: String,
        discount: Boolean,
        voucher: String,
        paymentInfo: String
    ): ApiResult<MenuSnapshot>
    suspend fun getCartItems(
        queueId: String,
        instructions: String,
        force: Boolean
    ): List<MasterProduct>
    suspend fun getOrderSummary(
        queueId: String,
        instructionsText: String
    ): MasterProduct?
    suspend fun getMenuItems(locationId: String, menuId: String):Resource<List<PromotionMasterPair>>
    suspend fun getProductDetails(locationId: String, orderId: String,paymentInfo: List<String>): Resource<List<ProductCombo>>
    suspend fun getMenuCategory(categoryId: String): ApiResult<UnavailableItemsDTO?>
    /**
     * Returns LiveData and takes onRefresh, so results reach observers instead of coming back as a
     * single return value.
     */
    suspend fun getOrderHistory(
        locationId: String,
        paymentInfo: Boolean,
        onRefresh: () -> Boolean
    ): LiveData<Resource<List<PriceInfo>>>
    suspend fun getOrderDetails(orderId: String, locationId: String): LiveData<Resource<MasterProduct?>>
    /**
     * The ApiResult itself is nullable, so callers must handle a null result separately from an
     * error inside it.
     */
    suspend fun getLastOrderId(locationId: String): ApiResult<Long>?
    suspend fun getFavoriteItems(locationId: String, onRefresh: () -> Boolean): LiveData<Resource<MenuVersionDTO>>
    suspend fun getPromotions(locationId:Int):List<OptionNutrition>
    suspend fun getProductsByIds(categoryId: String, productIds: List<String>): LiveData<Resource<List<MasterProduct>>>
    suspend fun getItemQuantities(menuId: String):Map<String, Int>
    /**
     * Pairs with getCurrentCart, whose nullable return lets callers detect that no value is
     * available.
     */
    fun saveCurrentCart(storeId: ShopPricesVersion)
    fun getCurrentCart(): ShopPricesVersion?
    fun setLastOrderId(lastOrderId: Long?)
    suspend fun getMenuPage(locationId:String,menuId:String,queryMap: String, item: String,page: Int):Resource<StoreComboChoice>
    fun getCacheTimestamp(): Long
}

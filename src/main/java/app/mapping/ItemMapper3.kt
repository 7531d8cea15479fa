/*
 * Converts price item DTOs and ProductDetail objects into PriceInfo, and PriceInfo back into
 * ProductDetail. Every input may be null, and missing fields carry through as nulls.
 */
package app.mapping

import menu.dto.PriceItemDTO
import app.menu.model.PriceInfo
import app.product.modifiers.ProductDetail
import java.util.UUID

object ItemMapper3 {
    fun fromCartItem(item: PriceItemDTO?): PriceInfo {
        // Only the first price entry is used. A null item, or a null or empty price list, leaves
        // both schema and price null.
        val priceDTO = if (item != null && !item.prices.isNullOrEmpty()) {
            item.prices[0]
        } else null

        // The id is a fresh random UUID on each call, so mapping the same item twice yields two
        // different ids.
        return PriceInfo(
            id = UUID.randomUUID().toString(),
            matchId = item?.id,
            plu = item?.plu,
            schema = priceDTO?.pricingScheme,
            price = priceDTO?.price
        )
    }

    /**
     * fromProductInfo and toProductInfo mirror each other field for field. A null input gets id
     * "empty_id". subtitle is not kept in PriceInfo.
     */
    fun fromProductInfo(product: ProductDetail?): PriceInfo {
        return PriceInfo(
            id = product?.id ?: "empty_id",
            matchId = product?.description,
            plu = product?.code,
            schema = product?.imageUrl,
            price = product?.price
        )
    }

    fun toProductInfo(param: PriceInfo?, subtitle: String?): ProductDetail {
        return ProductDetail(
            id = param?.id ?: "empty_id",
            description = param?.matchId,
            code = param?.plu,
            imageUrl = param?.schema,
            price = param?.price,
            subtitle = subtitle
        )
    }

}

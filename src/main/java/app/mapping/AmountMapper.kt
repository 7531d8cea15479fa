/*
 * Turns an optional price DTO into a PriceInfo with fixed id "-1", null plu and matchId, and
 * "-1"/0.0 fallbacks.
 */
package app.mapping

import menu.dto.PriceDTO
import app.menu.model.PriceInfo

object AmountMapper {

    fun fromAmount(dto: PriceDTO?): PriceInfo {
        return PriceInfo(
            id = "-1",
            plu = null,
            matchId = null,
            schema = dto?.pricingScheme ?: "-1",
            price = dto?.price ?: 0.0
        )
    }

}

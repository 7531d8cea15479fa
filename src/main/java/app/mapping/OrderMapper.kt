/*
 * Builds MenuProduct objects either from a product DTO with lookup data or from ProductModifiers,
 * and reduces a MenuProduct to a ProductInfo. Line items come from LineItemMapper, and modifier
 * groups come from the ItemMapper2 extensions. Null inputs fall back to id "empty_id".
 */
package app.mapping

import menu.dto.ProductDTO
import app.menu.model.Localization
import app.menu.model.MenuProduct
import app.menu.model.ModifierGroup
import app.menu.model.NutritionType
import app.menu.model.Option
import app.product.modifiers.ProductInfo
import app.product.modifiers.ProductModifiers
import java.util.UUID
import app.mapping.ItemMapper2.toDetail
import app.mapping.ItemMapper2.toSkuWithOption

object OrderMapper {

    fun toOrder(
        product: ProductDTO?,
        localizations : List<Localization?>?,
        desiredNutritions: Map<String, NutritionType?>,
        modifierGroups: List<ModifierGroup>?,
        options: List<Option>?
    ): MenuProduct {

        // Creates one line item per desiredNutritions entry, in map iteration order, pricing each
        // from product.nutrition under the same key. For example, two entries and a null product
        // give two line items with null prices. Each line item gets its own random UUID.
        val lineItems = desiredNutritions.map { (key, nutriType) ->
            LineItemMapper.createLineItem(
                nutrition = nutriType,
                price = product?.nutrition?.get(key),
                currency = "product",
                unit = product?.id,
                itemId = UUID.randomUUID().toString()
            )
        }.toList()

        // buildType is the first localization whose id equals the product's buildTypeId, or null
        // when none matches.
        return MenuProduct(
            id = product?.id ?: "empty_id",
            masterProductId = product?.masterProductId,
            buildType = localizations?.firstOrNull { it?.id == product?.buildTypeId },
            nutritions = lineItems,
            modifierGroups = product?.modifierGroups?.map { modGroup ->
                modGroup.toDetail(modifierGroups, options, desiredNutritions)
            }?.toMutableList()
        )
    }

    /**
     * masterProductId takes the product's name here. Headers become nutritions, and quantities
     * become modifier groups, resolved against the given group list.
     */
    fun fromOrder(order: ProductModifiers?, modifierGroups: List<ModifierGroup>?): MenuProduct {

        return MenuProduct(
            id = order?.product?.id ?: "empty_id",
            masterProductId = order?.product?.name,
            buildType = IdMapper.toDomain(order?.firstVariant),
            nutritions = order?.headers?.map { LineItemMapper.toLineItem(it) }?.toList(),
            modifierGroups = order?.quantities?.map { it.toSkuWithOption(modifierGroups) }?.toMutableList()
        )
    }

    /**
     * Keeps only the id, masterProductId as name, and the buildType id as sku.
     */
    fun toRecord(menuProduct: MenuProduct?): ProductInfo {

        return ProductInfo(
            id = menuProduct?.id ?: "empty_id",
            name = menuProduct?.masterProductId,
            sku = menuProduct?.buildType?.id
        )
    }

}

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

object OrderMapper {

    fun toOrder(
        product: ProductDTO?,
        localizations : List<Localization?>?,
        desiredNutritions: Map<String, NutritionType>,
        modifierGroups: List<ModifierGroup>?,
        options: List<Option>?
    ): MenuProduct {

        // One line item per desired nutrition, read from the product's nutrition map by key. Each
        // gets a fresh random attribute id, so ids differ between calls.
        val lineItems = desiredNutritions.map { (key, nutriType) ->
            LineItemMapper.createLineItem(
                attributeName = nutriType,
                value = product?.nutrition?.get(key),
                type = "product",
                prop = product?.id,
                attributeId = UUID.randomUUID().toString()
            )
        }.toList()

        return MenuProduct(
            id = product?.id ?: "empty_id",
            masterProductId = product?.masterProductId,
            buildType = localizations?.firstOrNull { it?.id == product?.buildTypeId },
            nutritions = lineItems,
            options = product?.modifierGroups?.map { modGroup ->
                ItemMapper2.toDetail(modGroup, modifierGroups, options, desiredNutritions)
            }?.toMutableList()
        )
    }

    /**
     * A null order or absent lists give null nutritions and options, and id "empty_id".
     */
    fun fromOrder(order: ProductModifiers?, modifierGroups: List<ModifierGroup>?): MenuProduct {

        return MenuProduct(
            id = order?.product?.productId ?: "empty_id",
            masterProductId = order?.product?.masterProductId,
            buildType = LocalizationMapper.toDomain(order?.firstVariant),
            nutritions = order?.headers?.map { LineItemMapper.toLineItem(it) }?.toList(),
            options = order?.quantities?.map { ItemMapper2.toSkuWithOption(it, modifierGroups) }?.toMutableList()
        )
    }

    /**
     * Keeps only the ids. Nutritions and options are not carried over.
     */
    fun toRecord(menuProduct: MenuProduct?): ProductInfo {

        return ProductInfo(
            productId = menuProduct?.id ?: "empty_id",
            masterProductId = menuProduct?.masterProductId,
            firstVariantId = menuProduct?.buildType?.id
        )
    }

}

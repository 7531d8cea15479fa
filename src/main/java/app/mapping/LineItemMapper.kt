package app.mapping

import app.menu.model.NutritionType
import app.menu.model.NutritionValue
import app.product.modifiers.HeaderBundle
import app.product.modifiers.PriceInfo

object LineItemMapper {
    // Map a HeaderBundle (header + details) to a NutritionValue (line item)
    fun toLineItem(bundle: HeaderBundle?): NutritionValue {
        val header = bundle?.firstHeader
        val details = bundle?.details

        // Price, currency and unit are carried in value, parentType and parentId. toRecord reads
        // them back from the same fields.
        return NutritionValue(
            id = details?.id ?: "empty_id",
            nutrition = ReferenceMapper.toReference(header),
            parentId = details?.unit,
            parentType = details?.currency,
            value = details?.price,
        )
    }
    fun createLineItem(
        nutrition: NutritionType?,
        price: Double?,
        currency: String?,
        unit: String?,
        itemId: String?
    ): NutritionValue {

        return NutritionValue(
            id = itemId ?: "empty_id",
            nutrition = nutrition,
            parentId = unit,
            parentType = currency,
            value = price
        )
    }

    // Convert a NutritionValue to a PriceInfo record
    fun toRecord(item: NutritionValue?): PriceInfo {
        // Only the nutrition id is kept, so the reference's name, culture and displayName are not
        // stored.
        return PriceInfo(
            id = item?.id ?: "empty_id",
            name = item?.nutrition?.id,
            price = item?.value,
            currency = item?.parentType,
            unit = item?.parentId
        )
    }
}

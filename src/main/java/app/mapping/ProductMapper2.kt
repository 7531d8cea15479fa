/*
 * Converts menu option items between three forms: the OptionItemDTO from the menu feed, the Option
 * model, and an ItemWithChildren record whose ModifierGroup item holds option values under other
 * field names. toProduct and toProductVariant both build an Option from a DTO with the same field
 * copying; they differ only in how the culture is obtained and whether an ingredient image is
 * picked. toRecord and fromRecord are a pair, so a field changed in one must be changed in the
 * other. No state is kept between calls.
 */
package app.mapping

import app.mapper.PlaceMapper
import app.menu.model.NutritionRange
import app.menu.model.Option
import app.menu.model.OptionBuildType
import app.product.modifiers.ItemWithChildren
import app.product.modifiers.ModifierGroup
import menu.dto.OptionItemDTO
import app.mapping.ImageMapper.toImageModel
import app.mapping.ImageMapper.toDtoImage
import app.mapping.ImageMapper.toImageWithPrefix

object ProductMapper2 {
    /**
     * The culture is used exactly as passed and compared exactly against each translation's
     * culture, so a culture with no matching translation leaves displayName null. This path never
     * sets an ingredient image.
     */
    fun toProduct(
        item: OptionItemDTO?,
        culture: String?,
    ): Option {
        // A missing or non-numeric buildTypeId becomes 0. unavailable is true only when inStock is
        // false, so an unknown stock state is not marked out of stock.
        return Option(
            id = item?.id ?: "empty_id",
            displayName = item?.translations?.firstOrNull{it.culture == culture}?.displayName,
            culture = culture,
            ingredientImage = null,
            sortOrder = item?.sortOrder,
            buildTypes = item?.buildTypes?.map { buildType ->
                OptionBuildType(
                    buildTypeId = buildType.buildTypeId?.toIntOrNull() ?: 0,
                    nutrition = buildType.nutrition,
                    nutritionRange = buildType.nutritionRange?.mapValues {
                        // The map keeps its original keys, and each range copies only min and max.
                        NutritionRange(
                            min = it.value.min,
                            max = it.value.max
                        )
                    }
                )
            } ?: emptyList(),
            inStock = item?.inStock,
            isDefault = item?.isDefault,
            selected = false,
            unavailable = item?.inStock == false,
            translations = item?.translations?.mapNotNull { PlaceMapper.mapDto(it) },
            prices = item?.prices?.mapNotNull { AmountMapper.fromAmount(it) },
            nutrition = item?.nutritions,
            addToBasePrice = item?.addToBasePrice,
            addDistinctItem = item?.addDistinctItem)
    }

    /**
     * Unlike toProduct, the culture is built from region and language, and an image is chosen for
     * one media channel with a URL prefix applied.
     */
    fun toProductVariant(
        item: OptionItemDTO?,
        region: String?,
        language: String?,
        imagePrefix: String?,
        mediaChannel: String?
    )
    : Option {
        // For example, language "EN" and region "us" give "en-US". A null part is written as the
        // text "null", so a null language with region "us" gives "null-US".
        val culture = "${language?.lowercase()}-${region?.uppercase()}"
        // Takes the first translation for the culture. It is used only for images; displayName
        // below repeats the same lookup.
        val translation = item
            ?.translations
            ?.firstOrNull { it.culture == culture }
        val images = translation?.images
        return Option(
            id =  item?.id ?: "empty_id",
            displayName = item
                ?.translations
                ?.firstOrNull { it.culture == culture }
                ?.displayName,
            culture = culture,
            ingredientImage = if (images.isNullOrEmpty()) null
            else {
                // If images exist but none has this mediaChannel, firstOrNull gives null, and
                // toImageWithPrefix is called on that null value.
                images.firstOrNull { it.mediaChannel == mediaChannel }
                    .toImageWithPrefix(imagePrefix)
            },
            sortOrder = item?.sortOrder,
            buildTypes = item?.buildTypes?.map { buildType ->
                OptionBuildType(
                    buildTypeId = buildType.buildTypeId?.toIntOrNull() ?: 0,
                    nutrition = buildType.nutrition,
                    nutritionRange = buildType.nutritionRange?.mapValues {
                        NutritionRange(
                            min = it.value.min,
                            max = it.value.max
                        )
                    }
                )
            } ?: emptyList(),
            inStock = item?.inStock,
            isDefault = item?.isDefault,
            selected = false,
            unavailable = item?.inStock == false,
            translations = item?.translations?.mapNotNull { PlaceMapper.mapDto(it) },
            prices = item?.prices?.mapNotNull { AmountMapper.fromAmount(it) },
            nutrition = item?.nutritions,
            addToBasePrice = item?.addToBasePrice,
            addDistinctItem = item?.addDistinctItem
        )
    }
    /**
     * Fields not set here keep Option's default values.
     */
    fun fromRecord(
        record: ItemWithChildren?
    ): Option {
        // Mirror of toRecord: culture is read from name, packagedItem from visible, addToBasePrice
        // from required and addDistinctItem from multiple. Build types, prices and translations
        // are not in the record.
        return Option(
            id = record?.item?.id ?: "empty_id",
            displayName = record?.item?.code,
            culture = record?.item?.name,
            ingredientImage = record?.firstChild.toImageModel(),
            sortOrder = record?.item?.sortOrder,
            packagedItem = record?.item?.visible,
            addToBasePrice = record?.item?.required,
            addDistinctItem = record?.item?.multiple
        )
    }
    fun toRecord(
        option: Option?,
    ): ItemWithChildren {
        // The record is filled through its properties after construction rather than through
        // constructor arguments.
        val record = ItemWithChildren()
        // limit holds the image id, which fromRecord does not read back.
        record.item = ModifierGroup(
            id = option?.id ?: "empty_id",
            sortOrder = option?.sortOrder,
            name = option?.culture,
            code = option?.displayName,
            visible = option?.packagedItem,
            required = option?.addToBasePrice,
            multiple = option?.addDistinctItem,
            limit = option?.ingredientImage?.id,
        )
        // children always holds exactly one element, even when the option has no ingredient image,
        // because toDtoImage is called on the nullable value.
        record.children = listOf(
            option?.ingredientImage.toDtoImage()
        )
        return record
    }
}

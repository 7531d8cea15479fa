package app.mapping

import app.mapper.PlaceMapper
import app.menu.model.NutritionRange
import app.menu.model.Option
import app.menu.model.OptionBuildType
import app.product.modifiers.ItemWithChildren
import app.product.modifiers.ModifierGroup
import menu.dto.OptionItemDTO

object ProductMapper2 {
    fun toProduct(
        item: OptionItemDTO?,
        culture: String?,
    ): Option {
        // A missing or non-numeric buildTypeId becomes 0. OutOfStock is true only when inStock is
        // false, so an unknown stock state is not marked out of stock.
        return Option(
            id = item?.id ?: "empty_id",
            displayName = item?.translations?.firstOrNull{it.culture == culture}?.displayName,
            culture = culture,
            ingredientImage = null,
            sortOrder = item?.sortOrder,
            buildTypes = item?.buildTypes?.map { buildType ->
                OptionBuildType(
                    buildType = buildType.buildTypeId?.toIntOrNull() ?: 0,
                    allowSelection = buildType.nutrition,
                    nutritionRanges = buildType.nutritionRange?.mapValues {
                        NutritionRange(
                            min = it.value.min,
                            max = it.value.max
                        )
                    }
                )
            } ?: emptyList(),
            availability = item?.inStock,
            isDefault = item?.isDefault,
            locked = false,
            OutOfStock = item?.inStock == false,
            translations = item?.translations?.mapNotNull { PlaceMapper.mapDto(it) },
            prices = item?.prices?.mapNotNull { AmountMapper.fromAmount(it) },
            nutritions = item?.nutritions,
            addToBasePrice = item?.addToBasePrice,
            addDistinctItem = item?.addDistinctItem)
    }

    fun toProductVariant(
        item: OptionItemDTO?,
        region: String?,
        language: String?,
        imagePrefix: String?,
        mediaChannel: String?
    )
    : Option {
        // This uses the same culture form as ReferenceMapper.buildReference, e.g. "en-US". The
        // display name and images come from the translation whose culture matches exactly.
        val culture = "${language?.lowercase()}-${region?.uppercase()}"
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
                // This is reached only when the matched translation has images. It passes the
                // first image whose mediaChannel equals the given channel.
                ImageMapper.toImageWithPrefix(
                images.firstOrNull { it.mediaChannel == mediaChannel }, imagePrefix)
            },
            sortOrder = item?.sortOrder,
            buildTypes = item?.buildTypes?.map { buildType ->
                OptionBuildType(
                    buildType = buildType.buildTypeId?.toIntOrNull() ?: 0,
                    allowSelection = buildType.nutrition,
                    nutritionRanges = buildType.nutritionRange?.mapValues {
                        NutritionRange(
                            min = it.value.min,
                            max = it.value.max
                        )
                    }
                )
            } ?: emptyList(),
            availability = item?.inStock,
            isDefault = item?.isDefault,
            locked = false,
            OutOfStock = item?.inStock == false,
            translations = item?.translations?.mapNotNull { PlaceMapper.mapDto(it) },
            prices = item?.prices?.mapNotNull { AmountMapper.fromAmount(it) },
            nutritions = item?.nutritions,
            addToBasePrice = item?.addToBasePrice,
            addDistinctItem = item?.addDistinctItem
        )
    }
    fun fromRecord(
        record: ItemWithChildren?
    ): Option {
        // Mirror of toRecord: culture is read from name, packagedItem from title, addToBasePrice
        // from required and addDistinctItem from multiple. Build types, prices and translations
        // are not in the record.
        return Option(
            id = record?.item?.id ?: "empty_id",
            displayName = record?.item?.kioskDisplayName,
            culture = record?.item?.name,
            ingredientImage = ImageMapper.toImageModel(record?.firstChild),
            sortOrder = record?.item?.sortOrder,
            packagedItem = record?.item?.title,
            addToBasePrice = record?.item?.required,
            addDistinctItem = record?.item?.multiple
        )
    }
    fun toRecord(
        option: Option?,
    ): ItemWithChildren {
        val record = ItemWithChildren()
        // displayPriority holds the image id, which fromRecord does not read back.
        record.item = ModifierGroup(
            id = option?.id ?: "empty_id",
            sortOrder = option?.sortOrder,
            name = option?.culture,
            kioskDisplayName = option?.displayName,
            title = option?.packagedItem,
            required = option?.addToBasePrice,
            multiple = option?.addDistinctItem,
            displayPriority = option?.ingredientImage?.id,
        )
        // The children list always holds exactly one entry, the converted ingredient image, even
        // when the option has none.
        record.children = listOf(
            ImageMapper.toDtoImage(option?.ingredientImage)
        )
        return record
    }
}

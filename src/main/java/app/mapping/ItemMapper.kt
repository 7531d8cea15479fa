/*
 * Builds domain Category objects from menu category DTOs, and also packs modifier options into the
 * same Category shape. toItem picks display names and images by a culture string and media
 * channel, and attaches a one-level parent found in the categories list. The option functions
 * reuse Category slots for option fields, and toStored unpacks them into a ModifierOption, keeping
 * only ids for the nested parent and image.
 */
package app.mapping

import app.menu.model.Category
import app.product.modifiers.ModifierOption
import app.product.modifiers.ProductOptions
import menu.dto.CategoryDTO
import java.util.Locale
import app.mapping.ImageMapper.toImageModel
import app.mapping.ImageMapper.toImageWithPrefix

object ItemMapper {

    fun toItem(
        categoryDto: CategoryDTO?,
        region: String?,
        language: String?,
        categories: List<CategoryDTO?>?,
        imagePrefix: String?,
        mediaChannel: String?
    ): Category {
        // Same "language-REGION" form as the IdMapper keys, e.g. language "EN" and region "us"
        // give "en-US". Translations are matched by exact equality with this string.
        val culture = "${language?.lowercase(Locale.getDefault())}-${region?.uppercase(Locale.getDefault())}"
        // With no parent id, this can match a null entry or a null-id category. That result is
        // discarded, because the parent is only built when parentCategoryId is non-null.
        val categoryParent = categories?.firstOrNull { it?.id == categoryDto?.parentCategoryId }

        // A failing image mapping leaves the category without an image
        val itemImage = try {
            // Takes the first translation in the culture, then its first image for the media
            // channel. A null at any step hands a null receiver to toImageWithPrefix.
            categoryDto
                    ?.translations
                    ?.firstOrNull { it.culture == culture }
                    ?.images
                    ?.firstOrNull { it.mediaChannel == mediaChannel }
                .toImageWithPrefix(imagePrefix)
        } catch (e: Exception) {
            null
        }

        // The parent is built only one level deep: its own parentCategory is null. If no category
        // has the parent id, a parent with id "empty_id" and null fields is still produced.
        val parentItem = if (categoryDto?.parentCategoryId != null) {
            val parentImage = try {
                categoryParent
                        ?.translations
                        ?.firstOrNull { it.culture == culture }
                        ?.images
                        ?.firstOrNull { it.mediaChannel == mediaChannel }
                    .toImageWithPrefix(imagePrefix)
            } catch (e: Exception) {
                null
            }

            Category(
                id = categoryParent?.id ?: "empty_id",
                name = categoryParent?.name,
                parentCategory = null,
                publishDate = categoryParent?.publishDate,
                sortOrder = categoryParent?.sortOrder,
                displayName = categoryParent
                    ?.translations
                    ?.firstOrNull { it.culture == culture }
                    ?.displayName,
                categoryImage = parentImage,
                culture = culture
            )
        } else null

        // When categoryDto is null, the id is "empty_id", there is no parent, and the name, dates,
        // sort order and display name are null.
        return Category(
            id = categoryDto?.id ?: "empty_id",
            name = categoryDto?.name,
            parentCategory = parentItem,
            publishDate = categoryDto?.publishDate,
            sortOrder = categoryDto?.sortOrder,
            displayName = categoryDto
                ?.translations
                ?.firstOrNull { it.culture == culture }
                ?.displayName,
            categoryImage = itemImage,
            culture = culture
        )
    }


    /**
     * Option fields ride in other Category slots: name in publishDate, imageUrl in culture.
     * toStored reads them back from the same slots.
     */
    fun toItemWithOptions(productOptions: ProductOptions?): Category = Category(
        id = productOptions?.selectedOption?.id ?: "empty_id",
        name = productOptions?.selectedOption?.shortName,
        parentCategory = if (productOptions?.options.isNullOrEmpty()) null else toSimpleItem(productOptions?.firstOption),
        sortOrder = productOptions?.selectedOption?.sortOrder,
        publishDate = productOptions?.selectedOption?.name,
        displayName = productOptions?.selectedOption?.shortName,
        categoryImage = productOptions?.firstOptionItem.toImageModel(),
        culture = productOptions?.selectedOption?.imageUrl
    )

    /**
     * Builds the flat parent used by toItemWithOptions with the same slot layout: name in
     * publishDate and imageUrl in culture, with no image and no parent.
     */
    fun toSimpleItem(option: ModifierOption?): Category = Category(
        id = option?.id ?: "empty_id",
        name = option?.shortName,
        parentCategory = null,
        sortOrder = option?.sortOrder,
        publishDate = option?.name,
        displayName = option?.shortName,
        categoryImage = null,
        culture = option?.imageUrl
    )

    /**
     * Only the image id (in maxQuantity) and parent id (in code) survive storage; the nested parent
     * and image objects are not kept.
     */
    fun toStored(category: Category?): ModifierOption = ModifierOption(
        id = category?.id ?: "empty_id",
        name = category?.publishDate,
        sortOrder = category?.sortOrder,
        shortName = category?.displayName,
        imageUrl = category?.culture,
        maxQuantity = category?.categoryImage?.id,
        code = category?.parentCategory?.id
    )
}

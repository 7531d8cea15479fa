/*
 * Builds MasterProduct records either from a master-product DTO, using a culture-specific
 * translation and image media, or from an ItemSelection. toDto reduces a MasterProduct back to an
 * OptionItem. The DTO path also maps each category through ItemMapper.toItem with the same
 * culture, prefix and channel arguments.
 */
package app.mapping

import app.mapper.ItemMapper.fromEntity
import app.mapping.ImageMapper.toImageWithPrefix
import app.menu.model.MasterProduct
import app.menu.model.MenuProduct
import app.product.modifiers.ItemSelection
import app.product.modifiers.OptionItem
import menu.dto.CategoryDTO
import menu.dto.MasterProductDTO
import java.util.Locale

object ProductMapper {

    fun MasterProductDTO?.buildProduct(
        country: String?, language: String?,
        categories: List<CategoryDTO>?, menuProduct: MenuProduct?,
        imagePrefix: String?, mediaChannel: String?
    ): MasterProduct {
        // Same culture form as OptionMapper2, for example "en-US". It selects the translation and
        // is stored on the product.
        val culture = language?.lowercase(Locale.getDefault()) + "-" + country?.uppercase(Locale.getDefault())
        val translation = this?.translations?.firstOrNull { it.culture == culture }
        // Images come only from the matched translation, so with no translation for the culture
        // all three image slots are null.
        val mediaFileList = translation?.images
        return MasterProduct (
            id = this?.id ?: "empty_id",
            displayName = translation?.displayName,
            thumbImage = mediaFileList?.firstOrNull {
                // Each image slot takes the first media file with the requested channel and its
                // own mediaType string. toImageWithPrefix returns null when nothing matches.
                it?.mediaChannel == mediaChannel && it?.mediaType == "Product Thumbnail Image"
            }.toImageWithPrefix(imagePrefix),
            mainImage = mediaFileList?.firstOrNull { it?.mediaChannel == mediaChannel && it?.mediaType == "Main Product Image" }.toImageWithPrefix(imagePrefix),
            altImage = mediaFileList?.firstOrNull { it?.mediaChannel == mediaChannel && it?.mediaType == "Product Flash Alternative" }.toImageWithPrefix(imagePrefix),
            productDescription = translation?.productDescription,
            culture = culture,
            customizable = menuProduct?.modifierGroups?.isNotEmpty() == true,
            categories = this?.categories?.map { ItemMapper.toItem(it, country, language, categories, imagePrefix, mediaChannel) }?.toList(),
            buildTypes = null,
            products = null,
            selectedBuildType = null,
            selectedProduct = null,
            currency = null,
        )
    }

    /**
     * Reads selectedItem for the id, name, culture, trimmed description and customizable flag.
     * firstExtra, firstItem and defaultItem become the thumb, main and alt images through
     * fromEntity.
     */
    fun ItemSelection?.toProduct() =
        MasterProduct(
            id = this?.selectedItem?.id ?: "empty_id",
            categories = null,
            displayName = this?.selectedItem?.name,
            culture = this?.selectedItem?.code,
            thumbImage = fromEntity(this?.firstExtra),
            mainImage = fromEntity(this?.firstItem),
            altImage =  fromEntity(this?.defaultItem),
            productDescription = this?.selectedItem?.imageUrl?.trim(),
            customizable = this?.selectedItem?.enabled,
            buildTypes = null,
            products = null,
            selectedBuildType = null,
            selectedProduct = null,
            currency = null,
        )

    /**
     * Image slots are reduced to their ids: main goes to minimum, thumb to count and alt to
     * maximum. The description is trimmed again into imageUrl.
     */
    fun MasterProduct?.toDto() =
        OptionItem(
            id = this?.id ?: "empty_id",
            name = this?.displayName,
            code = this?.culture,
            imageUrl = this?.productDescription?.trim(),
            minimum = this?.mainImage?.id,
            count = this?.thumbImage?.id,
            maximum =  this?.altImage?.id,
            enabled = this?.customizable,
        )
}

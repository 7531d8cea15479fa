/*
 * Builds order-side Translation values from either a menu DTO or a store translation, copying the
 * text fields one to one.
 */
package app.mapper

import app.mapping.ImageMapper
import menu.dto.TranslationDTO
import app.menu.order.Translation
import app.store.Translation as StoreTranslation
import app.mapping.ImageMapper.toImage

object PlaceMapper {

    fun mapDto(from: TranslationDTO): Translation{
        return Translation(
            culture = from.culture,
            displayName = from.displayName,
            imageUrl = from.imageUrl,
            images = from.images?.mapNotNull { it.toImage()  },
            productDescription = from.productDescription
        )
    }
    /**
     * Store images go through ItemMapper.fromApi rather than toImage. A null list stays null, and
     * entries mapped to null are dropped.
     */
    fun mapLocation(from: StoreTranslation): Translation{
        return Translation(
            culture = from.culture,
            displayName = from.displayName,
            imageUrl = from.imageUrl,
            images = from.images?.mapNotNull { ItemMapper.fromApi(it)  },
            productDescription = from.productDescription
        )
    }
}

package app.mapper

import app.mapping.ImageMapper
import menu.dto.TranslationDTO
import app.menu.order.Translation
import app.store.Translation as StoreTranslation

object PlaceMapper {

    /**
     * Images that ImageMapper returns as null are dropped. A null images list stays null rather
     * than becoming empty.
     */
    fun mapDto(from: TranslationDTO): Translation{
        return Translation(
            culture = from.culture,
            displayName = from.displayName,
            imageUrl = from.imageUrl,
            images = from.images?.mapNotNull { ImageMapper.toImage(it)  },
            productDescription = from.productDescription
        )
    }
    /**
     * Same shape as mapDto, but images go through StoreImageMapper.fromApi, and null results are
     * dropped.
     */
    fun mapLocation(from: StoreTranslation): Translation{
        return Translation(
            culture = from.culture,
            displayName = from.displayName,
            imageUrl = from.imageUrl,
            images = from.images?.mapNotNull { StoreImageMapper.fromApi(it)  },
            productDescription = from.productDescription
        )
    }
}

/*
 * Loads localized mobile content from local DAOs held by ContentRepositoryImpl. It pairs each
 * mobile entry with its OfferSet, filtered by promotion status, maps each pair to a domain item
 * and fills in carousel images.
 */
package app.repository

import app.catalog.OfferSet as ContentEntity
import app.catalog.LocaleEntity
import app.catalog.MobileContentEntity
import app.loyalty.model.MobileContent
import app.mapper.ItemMapper
import app.mapper.ItemMapper2
import app.payment.resource.LocalResource

internal class PromotionLoader(
    private val repository: ContentRepositoryImpl,
    private val code: String,
    private val locale: String,
    private val showPromotionsOnly: Boolean?
) : LocalResource<List<MobileContent?>>() {
    override suspend fun loadFromDb(): List<MobileContent?> {
        // If no locale matches, a null localeId is passed to the mobile content query.
        val findLocale: LocaleEntity? = repository.setUpDao.findByCode(code, locale)
        val mobileContentEntityList: List<MobileContentEntity> =
            repository.mobileContentDao.getMobileContentsByLocale(findLocale?.localeId)

        // One batch lookup fetches the OfferSet rows for every mobile entry's id.
        val mobileIds = mobileContentEntityList.map { it.id }.toTypedArray()
        val findAllByIds: List<ContentEntity> = repository.contentDao.findAllByIds(mobileIds)

        // True keeps rows whose store zipCode equals "Promotions". False or null keeps rows with a
        // non-null zipCode other than "Promotions".
        val contentList =
            (if (showPromotionsOnly == true) findAllByIds.filter { it.store?.zipCode.equals("Promotions") } else
                findAllByIds.filter { it.store?.zipCode != null && it.store?.zipCode != "Promotions" })

        val mobileList = mutableListOf<Pair<MobileContentEntity, ContentEntity>>()
        // Each kept row pairs with every mobile entry whose id equals its store id. Rows with no
        // match are dropped.
        contentList.forEach { contentEntity ->
            mobileList.addAll(mobileContentEntityList.filter { mobileContentEntity -> mobileContentEntity.id == contentEntity.store?.id }.map { it to contentEntity })
        }

        // Map each mobile content with its matching content and resolve the carousel images
        return mobileList.map { (mobileEntity, item) ->
            val content = ItemMapper2.toDomainItemWithDetails(mobileEntity, item)
            // Null or empty carousels are skipped, and null slides are left untouched.
            content?.content?.carousel?.takeIf { it.isNotEmpty() }?.forEach {
                if (it != null) {
                    // Each slide triggers three separate image lookups.
                    it.image = ItemMapper.fromEntity(repository.imageDao.findById(it.imageId))
                    it.homeImage = ItemMapper.fromEntity(repository.imageDao.findById(it.homeImageId))
                    it.listImage = ItemMapper.fromEntity(repository.imageDao.findById(it.listImageId))
                }
            }
            // A null mapping result stays in the list as a null element.
            content
        }
    }
}

package app.repository

import app.catalog.StoreDetails
import app.content.dto.MasterContentDetail
import app.loyalty.model.Promotion
import app.loyalty.model.TorrentFile
import app.mapper.ItemMapper
import app.mapper.PageMapper
import app.network.datasource.ContentDataSource
import app.payment.resource.NetworkBoundResource
import com.gallavex.local.dao.ContentDao
import com.gallavex.local.dao.MenuOptionDao
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ContentRepositoryImpl @Inject constructor(
    private val contentDao: ContentDao,
    private val imageDao: MenuOptionDao,
    private val datasource: ContentDataSource
) : ContentRepository {

    private inner class OrderSyncTask(
        private val force: Boolean,
        private val ids: Array<Int>
    ) : NetworkBoundResource<List<Promotion?>,
            List<MasterContentDetail>>() {

        /**
         * Refetches whenever no cached list is given or when force is set, even if cached rows
         * exist.
         */
        override fun shouldFetch(data: List<Promotion?>?): Boolean = (data == null || force)

        override suspend fun loadFromDb(): List<Promotion?> {
            val result: MutableList<Promotion?> = contentDao
                .getProductsByIds(offerIds = *ids)
                .map(PageMapper::fromEntity)
                .toMutableList()

            // Attach each offer's carousel products, with their images resolved.
            for (item in result) {
                // A null offer passes a null id here; the loop does not skip it.
                val set: List<StoreDetails?>? = contentDao.getProductsByOfferId(
                    id = item?.id
                )
                if (!set.isNullOrEmpty()) {
                    // Carousel product ids are read from each row's minQuantity, and null entries
                    // are passed on to the id query.
                    val ids: List<Int?> = set.map {
                        it?.minQuantity
                    }.toMutableList()
                    val products = contentDao
                        .getProductsByIds(
                            offerIds = *ids
                                .toTypedArray()
                        ).map(PageMapper
                            ::fromEntity)
                        .toMutableList()
                    // Each non-null product gets its home, list and main image looked up by its
                    // own image id; null products are left as they are.
                    for (product in products) {
                        product?.setHomeImage(
                            image = ItemMapper
                                .fromEntity(imageDao.deleteMenuOptions(opId = product.homeImageId))
                        )
                        product?.setListImage(
                            image = ItemMapper
                                .fromEntity(imageDao.deleteMenuOptions(opId = product.listImageId))
                        )
                        product?.setImage(
                            image = ItemMapper
                                .fromEntity(imageDao.deleteMenuOptions(opId = product.imageId))
                        )
                    }
                    // Offers with no carousel rows are left without a carousel.
                    item?.setCarousel(
                        value = products
                    )
                }
            }
            return result
        }

        override fun processResponse(
            response: List<MasterContentDetail>
        ): List<Promotion?> {
            return response.map {
                PageMapper.toDomain(it, null)
            }
        }

        override suspend fun saveCallResult(item: List<Promotion?>) {
            // Images go into three lists and are written as three batches after the loop, while
            // the link rows are written per offer inside it.
            val imageC = mutableListOf<TorrentFile>()
            val imageH = mutableListOf<TorrentFile>()
            val imageL = mutableListOf<TorrentFile>()
            for (offer in item) {
                if (offer != null) {
                    offer.homeImage?.let {
                        imageH.add(ItemMapper.toEntity(item = it))
                        contentDao.insertHomeImage(
                            imageId = it.id,
                            id = offer.id
                        )
                    }

                    offer.listImage?.let {
                        imageL.add(ItemMapper.toEntity(item = it))
                        contentDao.insertListImage(
                            imageId = it.id,
                            id = offer.id
                        )
                    }

                    offer.image?.let { image ->
                        imageC.add(
                            ItemMapper
                                .toEntity(item = image)
                        )
                        contentDao.insertImage(
                            imageId = image.id,
                            id = offer.id
                        )
                    }

                    // Carousel rows are written only for a non-empty carousel, and null results
                    // from toEntity stay in the batch.
                    if (!offer.carousel.isNullOrEmpty()) {
                        val details = mutableListOf<StoreDetails?>()
                        offer.carousel?.forEach { product ->
                            details.add(
                                PageMapper.toEntity(product, null, offer, null)?.details
                            )
                        }
                        contentDao.insertAllStoreDetails(details)
                    }
                }
            }
            imageDao.insertAllMenuOptions(
                item = imageH
            )
            imageDao.insertAllMenuOptions(
                item = imageL
            )
            imageDao.insertAllMenuOptions(
                item = imageC
            )
        }

        /**
         * Fetches the same ids that loadFromDb reads, so a network result replaces exactly that
         * cached set.
         */
        override fun createCall() = datasource.getItemsByIds(
            items = *ids
        )
    }
}

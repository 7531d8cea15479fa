/*
 * Serves promotion, offer and translation data to callers as LiveData resources. It uses three
 * kinds of resource: a plain network call, a database-only load, and two network-bound inner
 * classes. Those inner classes fill the resource hooks: loading from the DAOs, deciding whether to
 * fetch, calling the datasource, mapping the response and saving it. One syncs a store's whole
 * offer list; the other syncs chosen offers together with their carousel products and images.
 * Translations skip the database and are kept as Gson JSON in the key-value store, keyed by store
 * id and token.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.loyalty.model.MobileContent
import app.loyalty.model.Promotion
import app.model2.Translation
import app.mapper.PageMapper
import app.payment.datasource.CatalogRepository
import app.payment.resource.LocalResource
import app.payment.resource.NetworkResource
import app.payment.resource.Resource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.local.dao.AcceptedPaymentDao
import com.gallavex.local.dao.ContentDao
import com.gallavex.local.dao.DefaultOptionDao
import com.gallavex.local.dao.MenuOptionDao
import com.gallavex.local.dao.ModifierDao
import com.gallavex.local.dao.ProductDao
import kotlinx.coroutines.Deferred
import android.util.Log
import app.content.dto.UserOffers
import app.catalog.StoreDetails as Store
import app.payment.resource.NetworkBoundResource
import java.text.SimpleDateFormat
import org.joda.time.DateTime
import app.catalog.StoreDetails
import app.content.dto.MasterContentDetail
import app.loyalty.model.TorrentFile
import app.mapper.ItemMapper
import app.catalog.MenuItem2

class ContentRepositoryImpl(private val datasource: CatalogRepository,
                            val setUpDao: ModifierDao, val contentDao: ProductDao,
                            val imageDao: MenuOptionDao,val mobileContentDao: AcceptedPaymentDao,
                            private val languageDao: DefaultOptionDao,private val countryDAO: ContentDao,private val sharedPrefs: KeyValueStore)
    : EventRepository {

    /**
     * Not cached: the datasource call is wrapped directly, and the fetch lambda is handed to build
     * unchanged.
     */
    override suspend fun fetchEventList(storeId :String, token :String, fetch: () -> Boolean): LiveData<Resource<List<Translation>>> {
        return object : NetworkResource<List<Translation>>() {
            override fun createCall(): Deferred<List<Translation>> {
                return datasource.getStatus(token,storeId)
            }
        }.build(fetch).asLiveData()
    }

    /**
     * storeId becomes the argument of the receipt call, and forceOrder forces a network fetch even
     * when cached rows exist.
     */
    override suspend fun fetchEventDetails(
        storeId: String,
        token: String,
        fetch: () -> Boolean,
        forceOrder: Boolean
    ): LiveData<Resource<List<Promotion>>> = ContentSyncResource(forceOrder,storeId).build(fetch).result

    /**
     * Reads only the local product DAO; the nullable id goes to getById as it is.
     */
    override suspend fun fetchEventItem(eventId :Int?): LiveData<Resource<Promotion?>> =
        object : LocalResource<Promotion?>() {
            override suspend fun loadFromDb(): Promotion = PageMapper.fromEntity(contentDao.getById(eventId))
        }.build().error

    /**
     * Same flow as the list version, but keyed by offer ids and including carousel products and
     * their images.
     */
    override suspend fun fetchEventItems(eventIds: Array<Int>,
                                        fetch: () -> Boolean,
        forceOrder: Boolean
    ): LiveData<Resource<List<Promotion?>>> = OrderSyncTask(forceOrder, eventIds).build(fetch).result


    // Translations are cached in the preferences as JSON, keyed per pair of identifiers
    override fun getStoredValues(storeId: String,token: String): Map<String, Map<String,String>>?  {
        // A TypeToken subclass keeps the nested generic type, so Gson yields string maps instead
        // of untyped objects.
        val mapType = object : TypeToken<Map<String, Map<String,String>>>() {}.type
        // With no stored value the string is null, Gson returns null for null input, and so this
        // method returns null.
        val translationsJson = sharedPrefs.getString("subway_translations_const_${storeId}_${token}",null)
        return Gson().fromJson(translationsJson, mapType)
    }


    override fun storeValues(storeId: String, token: String,map:Map<String, Map<String, String>>)  {
        // Must build exactly the key read in getStoredValues; storeId "12" and token "abc" give
        // "subway_translations_const_12_abc".
        val key = "subway_translations_const_${storeId}_${token}"
        sharedPrefs.putString(key, Gson().toJson(map))
    }

    /**
     * Gets the repository itself, so the loader can reach its other methods.
     */
    override suspend fun fetchStatus(token: String, lang: String,sendData: Boolean?)
            : LiveData<Resource<List<MobileContent?>>> = PromotionLoader(this,token,lang,sendData).build().error

    /**
     * Syncs every offer of one store; id is passed to the receipt call.
     */
    inner class ContentSyncResource(
        private val forceFetch: Boolean,
        private val id: String
    ) : NetworkBoundResource<List<Promotion>, UserOffers>() {

        /**
         * Turns each offer's detail entries into promotions that carry the offer id and a
         * normalised end date. The try wraps the whole loop, so one failing offer stops all later
         * offers, and what was gathered so far is returned.
         */
        override fun processResponse(apiOp: UserOffers): List<Promotion> {

            val newList = ArrayList<Promotion>()
            try {
                if (apiOp != null)
                    for (menus in apiOp.offers ?: arrayListOf()) {
                        // Fall back to the "yyyy-MM-dd HH:mm:ss" format when the value can't be read directly
                        val endDate = try {
                            // Joda parses ISO-style strings; a value with a space between date and
                            // time fails here and goes to the fallback. If the fallback also
                            // fails, the outer catch ends the loop.
                            DateTime(menus.endDate).toString()
                        } catch (e: Exception) {
                            DateTime(
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(menus.endDate)
                            ).toString()
                        }
                        // Each detail row becomes one promotion; a null offerId yields a null Long
                        // rather than an exception.
                        menus.offerDetail?.map { PageMapper.instance.toDomain(it, menus.offerId?.toLong(), endDate) }?.toList()?.let { newList.addAll(it) }
                    }

            } catch (e: Exception) {
                Log.e("Repo", e.localizedMessage)
            }
            return newList
        }

        /**
         * Entities are mapped, sorted by DateComparator, then reversed, so callers get the
         * opposite of that comparator's order.
         */
        override suspend fun loadFromDb(): List<Promotion> {
            return contentDao.getAllOfferSets().map {
                PageMapper.instance.fromEntity(it)
            }.toList().sortedWith(DateComparator()).reversed()
        }

        override fun createCall(): Deferred<UserOffers> {
            return datasource.getReceipt(id)
        }

        /**
         * An empty cached list is not null, so it will not start a fetch unless forceFetch is set.
         */
        override fun shouldFetch(data: List<Promotion>?): Boolean {
            return data == null || forceFetch
        }

        override suspend fun saveCallResult(data: List<Promotion>) {
            val entityBundles = data?.map {
                PageMapper.instance.toEntityBundle(
                    it,
                    mobileContent = null,
                    parent = null,
                    updatedAt = it?.offerId
                )
            }?.toList()
            // Rows whose ids match each bundle's store minQuantity are deleted before anything is
            // written.
            entityBundles?.map { it?.store?.minQuantity }?.toList()?.toTypedArray()?.let { contentDao.deleteByIds(*it) }
            languageDao.insertAllDefaultOptions(entityBundles?.mapNotNull { it?.firstOffer }?.toList().orEmpty())
            countryDAO.insertAllContent(entityBundles?.mapNotNull { it?.firstVoucher }?.toList().orEmpty())
            // Menu items come first, then extra items, so one list covers both kinds of option.
            val menuOptions = entityBundles?.map { it?.firstMenuItem }?.toMutableList()!!
            menuOptions.addAll(entityBundles?.map {
                it?.firstExtraItem
            }?.toList()!!)
            // Every option is removed first, so the count check below is made against a table
            // without the old copies.
            menuOptions.forEach {
                imageDao.deleteMenuOptions(it?.id, it?.notes)
            }
            // Options are checked one at a time, so if a later entry's id was already inserted
            // earlier in this loop, that entry is skipped.
            menuOptions.forEach {
                (if ((imageDao.countMenuOptions(it?.id) ?: 0) <= 0)
                    imageDao.insertMenuOption(it!!) else Unit)
            }

            val newStores: MutableList<Store?> = entityBundles?.map { it?.store }?.toMutableList()!!
            // Read after the deletes above, so the rows removed there are not counted as already
            // present.
            val currentPages = contentDao.getAllOfferSets()
            // Drop stores that are already saved with the same quantity and note
            newStores.toList().forEach { store ->
                currentPages.find {
                    it.store?.minQuantity == store?.minQuantity &&
                        it.store?.note == store?.note
                }?.let { newStores.remove(store) }
            }
            contentDao.insertAll(newStores.filterNotNull())
        }
    }

    /**
     * Names the same nested-map type that getStoredValues builds inline.
     */
    class MapTypeToken internal constructor() : TypeToken<Map<String, Map<String, String>>>()

    /**
     * Syncs the offers whose ids are listed, and fills in their carousel products with resolved
     * images.
     */
    private inner class OrderSyncTask(
        private val force: Boolean,
        private val ids: Array<Int>
    ) : NetworkBoundResource<List<Promotion?>,
            List<MasterContentDetail>>() {

        override fun shouldFetch(data: List<Promotion?>?): Boolean = (data == null || force)

        /**
         * Each offer is looked up by id, its linked stores are found, each store's minQuantity is
         * used as a product offer id, and each product gets its three images from the image DAO.
         */
        override suspend fun loadFromDb(): List<Promotion?> {
            val result: MutableList<Promotion?> = contentDao
                .getOfferSetsByIds(arrayOf<Int?>(*ids)).orEmpty()
                .map(PageMapper::fromEntity)
                .toMutableList()

            // Attach each offer's carousel products, with their images resolved.
            for (item in result) {
                val set: List<StoreDetails?>? = contentDao.findStoresById(
                    id = item?.id
                )
                // Offers with no linked stores keep whatever carousel the mapper gave them.
                if (!set.isNullOrEmpty()) {
                    // This local hides the task's ids field; it holds product ids taken from the
                    // store rows.
                    val ids: List<Int?> = set.map {
                        it?.minQuantity
                    }.toMutableList()
                    val products = contentDao
                        .getOfferSetsByIds(
                            ids
                                .toTypedArray()
                        ).orEmpty().map(PageMapper
                            ::fromEntity)
                        .toMutableList()
                    for (product in products) {
                        // All three image slots are filled by separate lookups by id, one per
                        // stored image id.
                        product?.homeImage = (
                            ItemMapper
                                .fromEntity(imageDao.findById(product.homeImageId))
                        )
                        product?.listImage = (
                            ItemMapper
                                .fromEntity(imageDao.findById(product.listImageId))
                        )
                        product?.image = (
                            ItemMapper
                                .fromEntity(imageDao.findById(product.imageId))
                        )
                    }
                    item?.carousel = (
                        products.filterNotNull()
                    )
                }
            }
            return result
        }

        /**
         * Every response entry is mapped with a null second argument, so no extra context is
         * attached here.
         */
        override fun processResponse(
            response: List<MasterContentDetail>
        ): List<Promotion?> {
            return response.map {
                PageMapper.toDomain(it, null)
            }
        }

        /**
         * For each non-null offer, its images are collected into three lists and linked to the
         * offer by id. Carousel products become store rows whose parent is the offer. The links
         * are written before the image rows, which are inserted at the end: home first, then list,
         * then main.
         */
        override suspend fun saveCallResult(item: List<Promotion?>) {
            val imageC = mutableListOf<MenuItem2?>()
            val imageH = mutableListOf<MenuItem2?>()
            val imageL = mutableListOf<MenuItem2?>()
            for (offer in item) {
                if (offer != null) {
                    offer.homeImage?.let {
                        imageH.add(ItemMapper.toEntity(it))
                        contentDao.linkExtraItem(
                            it.id,
                            offer.id
                        )
                    }

                    offer.listImage?.let {
                        imageL.add(ItemMapper.toEntity(it))
                        contentDao.linkOffer(
                            it.id,
                            offer.id
                        )
                    }

                    offer.image?.let { image ->
                        imageC.add(
                            ItemMapper
                                .toEntity(image)
                        )
                        contentDao.linkMenuItem(
                            image.id,
                            offer.id
                        )
                    }

                    if (!offer.carousel.isNullOrEmpty()) {
                        // The entity bundle is built only to take its store part; the remaining
                        // bundle fields are not used here.
                        val details = mutableListOf<StoreDetails?>()
                        offer.carousel?.forEach { product ->
                            details.add(
                                PageMapper.toEntityBundle(product, null, offer, null).store
                            )
                        }
                        contentDao.insertAll(details.filterNotNull())
                    }
                }
            }
            imageDao.insertAllMenuOptions(
                imageH.filterNotNull()
            )
            imageDao.insertAllMenuOptions(
                imageL.filterNotNull()
            )
            imageDao.insertAllMenuOptions(
                imageC.filterNotNull()
            )
        }

        /**
         * The id array is spread into the datasource's vararg parameter.
         */
        override fun createCall() = datasource.getItemsByIds(
            ids = *ids
        )
    }
}

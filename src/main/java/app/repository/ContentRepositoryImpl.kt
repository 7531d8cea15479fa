package app.repository

import android.util.Log
import app.content.dto.UserOffers
import app.data.entity.Store
import app.loyalty.model.Promotion
import app.mapper.PageMapper
import app.payment.resource.NetworkBoundResource
import com.google.gson.reflect.TypeToken
import java.text.SimpleDateFormat
import j.b.a.b_2
import kotlinx.coroutines.Deferred

class ContentRepositoryImpl {

    inner class ContentSyncResource(
        private val forceFetch: Boolean,
        private val id: String
    ) : NetworkBoundResource<List<Promotion>, UserOffers>() {

        /**
         * Any exception, including a bad date or a non-numeric offerId, is logged and ends the
         * loop, so the offers mapped before it are still returned; a null response or null offers
         * gives an empty list.
         */
        override fun convertResponse(apiOp: UserOffers?): List<Promotion> {

            val newList = ArrayList<Promotion>()
            try {
                if (apiOp != null)
                    for (menus in apiOp.offers ?: arrayListOf()) {
                        // Fall back to the "yyyy-MM-dd hh:mm:ss" format when the value can't be read directly
                        val endDate = try {
                            b_2(menus.endDate).toString()
                        } catch (e: Exception) {
                            b_2(
                                SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(menus.endDate)
                            ).toString()
                        }
                        // Every detail of one offer gets that offer's id and end date.
                        menus.offerDetail?.map { PageMapper.instance.toDomain(it, menus.offerId?.toLong(), endDate) }?.toList()?.let { newList.addAll(it) }
                    }

            } catch (e: Exception) {
                Log.e("Repo", e.localizedMessage)
            }
            return newList
        }

        override suspend fun loadFromDb(): List<Promotion> {
            return contentDao.getAllOfferSets().map {
                PageMapper.instance.fromEntity(it)
            }.toList().sortedWith(DateComparator()).reversed()
        }

        override fun createCall(): Deferred<UserOffers> {
            return datasource.getUserOffers(id)
        }

        override fun shouldFetch(data: List<Promotion>?): Boolean {
            // An empty list counts as cached data, so only null or forceFetch triggers a fetch.
            return data == null || forceFetch
        }

        override suspend fun saveCallResult(data: List<Promotion>?) {
            val entityBundles = data?.map {
                PageMapper.instance.toEntityBundle(
                    it,
                    response = null,
                    reviews = null,
                    promoId = it?.offerId
                )
            }?.toList()
            entityBundles?.map { it?.store?.minQuantity }?.toList()?.toTypedArray()?.let { contentDao.deleteByIds(*it) }
            languageDao.insertAllDefaultOptions(entityBundles?.map { it?.firstOffer() }?.toList())
            countryDao.insertAllContent(entityBundles?.map { it?.firstVoucher() }?.toList())
            // Null data reaches this !! and throws, after the two inserts above have run with
            // null.
            val menuOptions = entityBundles?.map { it?.firstMenuItem() }?.toMutableList()!!
            menuOptions.addAll(entityBundles?.map {
                it?.firstExtraItem()
            }?.toList()!!)
            menuOptions.forEach {
                imageDao.deleteMenuOptions(it?.id, it?.notes)
            }
            // The count check makes an option that appears twice in the list insert only once.
            menuOptions.forEach {
                (if ((imageDao.countMenuOptions(it?.id) ?: 0) <= 0)
                    imageDao.insertMenuOption(it) else Unit)
            }

            val newStores: MutableList<Store?> = entityBundles?.map { it?.store }?.toMutableList()!!
            val currentPages = contentDao.getAllOfferSets()
            // Drop stores that are already saved with the same quantity and note
            newStores.toList().forEach { store ->
                currentPages.find {
                    it.store?.minQuantity == store?.minQuantity &&
                        it.store?.note == store?.note
                }?.let { newStores.remove(store) }
            }
            contentDao.insertAll(newStores.toList())
        }
    }

    class MapTypeToken internal constructor() : TypeToken<Map<String, Map<String, String>>>()
}

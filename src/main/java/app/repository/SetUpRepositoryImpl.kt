/*
 * Serves store-setup data by combining a remote catalog source, several DAOs and a key-value
 * store. The list and setup queries go through NetworkBoundResource. There, loadFromDb reads
 * cached rows and shouldFetch allows a network call only for a null cache or a forced refresh.
 * processResponse maps the reply, and saveCallResult clears and refills the tables. checkStoreOpen
 * instead compares a remote record with locally stored version data. Menus are stored as Gson JSON
 * under a key made of a prefix plus a country or id, so saveStore and getStore must be given the
 * same value.
 */
package app.repository

import android.util.Log
import androidx.lifecycle.LiveData
import app.catalog.StoreDetails
import app.catalog.OfferSet
import app.catalog.MobileContentEntity
import app.model2.CountryLanguagePair as CountryLanguageDTO
import app.dto.MastersetupsDTO
import app.dto.UpdateData
import app.loyalty.BottomMenu
import app.loyalty.model.ContentPublication
import app.loyalty.model.CountryLanguagePair
import app.loyalty.model.MobileContent
import app.mapper.SummaryMapper
import app.mapper.CompositeMapper
import app.mapper.CountryMapper
import app.mapper.ItemMapper2
import app.mapper.PageMapper
import app.mapper.PlaylistMapper
import app.mapper.SummaryMapper2
import app.payment.datasource.CatalogRepository
import app.payment.resource.LocalResource
import app.payment.resource.NetworkBoundResource
import app.payment.resource.Resource
import com.google.gson.Gson
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.local.dao.AcceptedPaymentDao
import com.gallavex.local.dao.CampaignDao
import com.gallavex.local.dao.ContentDao
import com.gallavex.local.dao.CountryDao
import com.gallavex.local.dao.DefaultOptionDao
import com.gallavex.local.dao.ModifierDao
import com.gallavex.local.dao.ProductDao
import kotlinx.coroutines.Deferred

class SetUpRepositoryImpl(
    private val datasource: CatalogRepository,
    private val setUpDao: ModifierDao,
    private val languageDao: DefaultOptionDao,
    private val countryDAO: ContentDao,
    private val mobileContentDao: AcceptedPaymentDao,
    private val contentDao: ProductDao,
    private val countryLanguageDao: CampaignDao,
    private val versionDao: CountryDao,
    private val sharedPrefs: KeyValueStore
) : StoreRepository {

    override fun getStore(id: String?): BottomMenu? {

        // If nothing was saved under this key, the string read is null and Gson returns null, so
        // the method returns null.
        return Gson().fromJson(sharedPrefs.getString("SUBway_bottom_meu-" + id, null), BottomMenu::class.java)


    }

    override suspend fun getAllStores(): List<CountryLanguagePair> {
        return countryLanguageDao.getAllCampaigns().map { CompositeMapper.fromEntity(it) }
    }

    override suspend fun getStoreDetails(id: String): Resource<UpdateData> {

        return try {

            // Only the first element of the reply is used. A null or empty reply, or one without
            // updateData, gives a noConnection result rather than an error.
            val details = datasource.getDetails(id)?.firstOrNull()?.updateData

            details?.let { Resource.success(
                it
            ) } ?: Resource.noConnection(null)
        } catch (e: Exception) {
            // Any exception from the remote call ends up here, so this method never throws to its
            // caller.
            Resource.error(e, null)
        }



    }


    override suspend fun getNearbyStores(
        isOnline: () -> Boolean,
        forceRefresh: Boolean
    ): LiveData<Resource<List<CountryLanguagePair>>> {

        return object :
            NetworkBoundResource<List<CountryLanguagePair>, List<CountryLanguageDTO>>() {
            override suspend fun saveCallResult(data: List<CountryLanguagePair>) {
                // The three tables are emptied before inserting, so after a successful save they
                // hold only the latest response.
                countryDAO.deleteAllContents()
                languageDao.deleteAllDefaultOptions()
                countryLanguageDao.deleteAllCampaigns()

                val details = data.map { CompositeMapper.toEntity(it) }
                // The three lists are built from the same mapped entities, so index i in each
                // belongs to the same pair. A pair without an entry is left out of that list.
                val countryCodes = details.map { it?.firstItem }.filterNotNull()
                val languageCodes = details.map { it?.firstOffer }.filterNotNull()
                val countryLanguageCodes = details.map { it?.settings }.filterNotNull()

                // The content, default-option and campaign rows are inserted as three separate
                // calls, in this order.
                countryDAO.insertAllContent(countryCodes)
                languageDao.insertAllDefaultOptions(languageCodes)
                countryLanguageDao.insertAllCampaigns(countryLanguageCodes)

            }

            override fun shouldFetch(data: List<CountryLanguagePair>?): Boolean {
                // loadFromDb below always returns a list. An empty cache therefore does not count
                // as null here, and only forceRefresh triggers a fetch from this method's own
                // checks.
                return data == null || forceRefresh
            }

            override fun createCall(): Deferred<List<CountryLanguageDTO>> {
                return datasource.getAllItems()
            }

            override fun processResponse(response: List<CountryLanguageDTO>): List<CountryLanguagePair> {
                return response.map { CompositeMapper.fromApi(it) }
            }

            override suspend fun loadFromDb(): List<CountryLanguagePair> {

                // The raw entities are logged before being mapped to domain pairs.
                return countryLanguageDao.getAllCampaigns().also {

                    Log.d(StoreRepository::class.java.simpleName, it.toString())

                } .map { CompositeMapper.fromEntity(it) }.toMutableList()
            }
        }.build(isOnline).result

    }

    override suspend fun setStoreFlag(flag: Boolean?) {
        setUpDao.updateFlag(flag)
    }

    override suspend fun searchStores(
        countryCode: String,
        languageCode: String,
        forceRefresh: Boolean,
        isOnline: () -> Boolean
    ): LiveData<Resource<ContentPublication>> {

        return object :
            NetworkBoundResource<ContentPublication, List<MastersetupsDTO>>() {

            override suspend fun saveCallResult(data: ContentPublication) {

                // Only the setup, mobile-content and content tables are cleared. The version,
                // language and country rows below are inserted without a prior delete.
                setUpDao.deleteAll()
                mobileContentDao.deleteAll()
                contentDao.deleteAll()

                versionDao.insert(
                    SummaryMapper2.toDetail(data?.version))
                languageDao.insertDefaultOption(
                    SummaryMapper.toEntity(data?.language))
                countryDAO.insertContent(
                    CountryMapper.toEntity(data?.country))


                val e = PlaylistMapper.toApi(data)?.locale
                // The !! makes the save throw a NullPointerException whenever the mapper gives no
                // locale.
                setUpDao.insert(e!!)

                val mobileContent = arrayListOf<MobileContentEntity?>()
                val content = arrayListOf<StoreDetails?>()

                // Each mobile content adds one entry to both lists. Null entries are dropped at
                // insert time, so the two inserted lists can differ in length.
                data?.mobContents?.forEach {

                    mobileContent.add(ItemMapper2.toApi(it))
                    content.add(PageMapper.toEntityBundle(it?.content,it,null,null).store)

                }

                mobileContentDao.insertAllAcceptedPayments(mobileContent.filterNotNull())
                contentDao.insertAll(content.filterNotNull())
            }


            override fun shouldFetch(data: ContentPublication?): Boolean {
                return data == null || forceRefresh
            }

            override fun createCall(): Deferred<List<MastersetupsDTO>> {
                return datasource.getSummary(languageCode,countryCode)
            }

            override fun processResponse(response: List<MastersetupsDTO>): ContentPublication {

                // Only the first setup in the response is mapped. An empty response makes this
                // throw an index exception.
                return PlaylistMapper.toDomain(response[0])
            }

            override suspend fun loadFromDb(): ContentPublication? {

                // The localeId found here keys both the content lookup and the version lookup
                // below. A missing match passes null to both.
                val country = setUpDao.findByCode(countryCode,languageCode)
                val mobContent = arrayListOf<OfferSet?>()

                 // Content rows are fetched one id at a time. An id with no row adds a null entry,
                 // which stays in the list handed to the mapper.
                 mobileContentDao.getMobileContentsByLocale(country?.localeId).forEach {

                     mobContent.add(
                         contentDao.findById(it.id)
                        )
                 }


               val version = setUpDao.findByIndex(country?.localeId)



                return  PlaylistMapper.toDomainWithContent(version,mobContent)

            }
        }.build(isOnline).result
    }

    override suspend fun checkStoreOpen(sku: String, countryCode: String): LiveData<Resource<Boolean>> {

        return object : LocalResource<Boolean>() {
            override suspend fun loadFromDb(): Boolean {

                return try {
                    // The remote call is awaited inside the try block. A network failure, an empty
                    // reply or any later exception makes the check return false.
                    val getStatus = datasource.getHistory(sku, countryCode).await()

                    // Only the first element of the history reply is compared.
                    val clientUser = SummaryMapper2.mapSummary(
                        getStatus[0])
                    val product = countryDAO.findCatalogItem(sku)
                    val data = languageDao.findCountryName(countryCode)
                    val item = versionDao.findLocalizedName(
                        data?.id, product?.id)
                    val checkVersion = setUpDao.exists(countryCode, sku)

                    Log.d(StoreRepository::class.java.simpleName, item.toString())

                    // Same id but a different version: store the received version
                    if (clientUser?.id == item?.id) {
                        if (!clientUser?.version.equals(item?.description)) {
                            versionDao.updateCode(
                                data?.id, product?.id, clientUser?.version
                            )
                        }
                    }
                    // Returns true only when a local item exists, the ids match, the remote
                    // version equals the stored description and the setup row exists. The update
                    // above does not refresh item. For example, with remote version "2" and local
                    // description "1" on the same id, "2" is written but false is returned; a
                    // later call can then match.
                    return item != null &&
                            clientUser?.id == item.id &&
                            clientUser?.version.equals(item.description) && checkVersion==true
                } catch (e: Exception) {
                    false
                }
            }
        }.build().error
    }


    override fun saveStore(bottomMenu: BottomMenu?) {

// The key uses bottomMenu.country, so getStore finds the entry only when called with that country
// as its id. A null menu writes a null value under the key ending in "null".
sharedPrefs.putString2("SUBway_bottom_meu-"+bottomMenu?.country,bottomMenu?.let {
    Gson().toJson(it)
})
    }

}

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

/**
 * The DAO parameter names do not match their types, so check the type before using a field.
 */
class ContentRepositoryImpl(private val datasource: CatalogRepository,
                            private val setUpDao: ModifierDao, private val contentDao: ProductDao,
                            private val imageDao: MenuOptionDao,private val mobileContentDao: AcceptedPaymentDao,
                            private val languageDao: DefaultOptionDao,private val countryDAO: ContentDao,private val sharedPrefs: KeyValueStore)
    : EventRepository {

    override suspend fun getTranslations(storeId :String, token :String, fetch: () -> Boolean): LiveData<Resource<List<Translation>>> {
        return object : NetworkResource<List<Translation>>() {
            override fun createCall(): Deferred<List<Translation>> {
                return datasource.getStatus(token,storeId)
            }
        }.build(fetch).asLiveData()
    }

    override suspend fun fetchTargetedPromotions(
        storeId: String,
        token: String,
        fetch: () -> Boolean,
        forceOrder: Boolean
    ): LiveData<Resource<List<Promotion>>> = ContentSyncResource(this,forceOrder,storeId).build(fetch).asLiveData()

    override suspend fun getContentDetails(eventId :Int?): LiveData<Resource<Promotion>> =
        object : LocalResource<Promotion>() {
            override suspend fun loadFromDb(): Promotion = PageMapper.fromEntity(contentDao.getById(eventId))
        }.build().getError()

    override suspend fun getContentDetails(eventIds: Array<Int?>,
                                        fetch: () -> Boolean,
        forceOrder: Boolean
    ): LiveData<Resource<List<Promotion>>> = OrderSyncTask(this, forceOrder, eventIds).build(fetch).asLiveData()


    // Translations are cached in the preferences as JSON, keyed per pair of identifiers
    override fun getStoredValues(storeId: String,token: String): Map<String, Map<String,String>>  {
        // The anonymous TypeToken subclass keeps the nested generic type, which Gson needs because
        // the Map type arguments are erased at runtime.
        val mapType = object : TypeToken<Map<String, Map<String,String>>>() {}.type
        // The key must be built exactly as in storeValues, or saved translations are never found.
        val translationsJson = sharedPrefs.getString("subway_translations_const_${storeId}_${token}",null)
        return Gson().fromJson(translationsJson, mapType)
    }


    override fun storeValues(storeId: String, token: String,map:Map<String, Map<String, String>>)  {
        // Any change to this key format must be made in getStoredValues too. Each storeId and
        // token pair gets its own entry, and saving again replaces it.
        val key = "subway_translations_const_${storeId}_${token}"
        sharedPrefs.putString(key, Gson().toJson(map))
    }

    override suspend fun getMobileContentsBySetupId(token: String?, lang: String?,sendData: Boolean?)
            : LiveData<Resource<List<MobileContent>>> = PromotionLoader(this,token,lang,sendData).build().getError()

}

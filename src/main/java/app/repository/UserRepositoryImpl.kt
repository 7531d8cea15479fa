/*
 * Serves as the app's user repository and preference store: network calls go through the
 * StoreRepository datasource, cached rows through the injected DAOs, and small session values
 * through a KeyValueStore, often as Gson JSON. Remote operations are anonymous
 * NetworkBoundResource subclasses, built from loadFromDb, shouldFetch, createCall, processResponse
 * and saveCallResult overrides, or NetworkResource subclasses that supply only createCall. Local
 * reads use LocalResource, and each resource is built and handed back as LiveData of Resource. The
 * key-value entries are state shared between methods: setSession feeds readUserDetails, which
 * supplies the user id, the transaction cache key and the object setRegion rewrites, while
 * saveSquadUrn feeds getLanguage. logout empties five DAOs and removes the session keys.
 */
package app.repository

import android.location.Location
import androidx.lifecycle.LiveData
import app.api.dto.ActivationResponseDTO
import app.api.dto.EmailDTO
import app.api.dto.LoginRequestDTO
import app.api.dto.LoginResponseDTO
import app.api.dto.LogonResponseDTO
import app.api.dto.MemberUpdateDTO
import app.api.dto.RefreshTokenRequestDTO
import app.api.dto.RefreshTokenResponseDTO
import app.loyalty.InboxMessage
import app.loyalty.model.Country
import app.loyalty.model.LatLng2
import app.loyalty.model.SubSquad
import app.mapper.CountryMapper
import app.mapper.PageInfoMapper
import app.mapper.SessionMapper
import app.mapper.TokenMapper
import app.mapper.TrackMapper
import app.model2.BaseResponse
import app.model2.ForgotPassword
import app.model2.Iou
import app.outcome.JoinSubSquadOutcome
import app.payment.datasource.StoreRepository
import app.payment.resource.LocalResource
import app.payment.resource.NetworkBoundResource
import app.payment.resource.NetworkResource
import app.payment.resource.Resource
import app.squad.dto.CreateSubSquadDto
import app.squad.dto.CreateSubSquadResponseDto
import app.squad.dto.GroupsItemDto
import app.squad.dto.LeaveSquadGroupDto
import app.transaction.TransactionDetails as ModelStock
import app.transaction.TransactionList
import app.transactions.model.TransactionDetails
import app.transactions.model.TransactionPreview
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gallavex.core.network.executeNetworkCall
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.local.dao.ContentDao
import com.gallavex.local.dao.MemberGroupDao
import com.gallavex.local.dao.MenuItemDao
import com.gallavex.local.dao.OptionNutritionDao
import com.gallavex.local.dao.SettingsDao
import com.gallavex.local.dao.TerminalDao
import com.gallavex.local.dao.TransactionDao
import com.gallavex.local.dao.VoucherDao
import org.joda.time.DateTime
import kotlinx.coroutines.Deferred

/**
 * The class keeps no state of its own beyond these injected references, so every value it
 * remembers between calls lives in a DAO table or a sharedPrefs key.
 */
class UserRepositoryImpl(
    val userDatasource: StoreRepository,
    val transactionDao: TransactionDao,
    val countryDAO: ContentDao,
    private val memberDao: OptionNutritionDao,
    private val urlDao: MemberGroupDao,
    val subsquadDao: SettingsDao,
    private val preferencesDao: TerminalDao,
    private val groupDAO: VoucherDao,
    private val sharedPrefs: KeyValueStore,
    val pushMessageDao: MenuItemDao
        ) : AppPreferences {

    /**
     * Each call counts one attempt. A stored lock date that is already past is removed and the
     * count restarts at 1. Any other stored date is kept as is. For example, with 2 attempts and a
     * kept date, the count becomes 3 and the date is unchanged.
     */
    override fun resetPreferences() {
        // Increment login attempts
        var attempts = sharedPrefs.getInt("LOGIN_ATTEMPTS", 0) + 1

        // A stored lock date that passes the check is dropped and the counter restarts
        var keptLockDate: String? = null
        // A null default means a missing key takes the else branch with keptLockDate still null,
        // so the first call on a fresh store writes a lock date one hour ahead and stores 1
        // attempt.
        val lockDateStr = sharedPrefs.getString("LOGIN_LOCK_DATE", null)
        // A string that DateTime cannot parse makes the constructor throw
        // IllegalArgumentException, so the method ends before either key is written.
        if (lockDateStr != null && DateTime(lockDateStr).isBeforeNow) {
            sharedPrefs.remove("LOGIN_LOCK_DATE")
            attempts = 1
        } else {
            // Only a date that is still ahead of now is kept. For example, a lock date 20 minutes
            // ahead stays, and the block below writes no new date.
            keptLockDate = lockDateStr
        }

        // Set a new lock date if none is kept
        if (keptLockDate == null) {
            // This string is later read back through DateTime(String) on the next call, so it must stay
            // in a form that constructor accepts.
            val lockDate = DateTime.now().plusHours(1).toString()
            // This line runs both on a fresh store and right after an expired date was removed, so
            // the lock window always restarts one hour from now.
            sharedPrefs.putString("LOGIN_LOCK_DATE", lockDate)
        }

        // Update attempts count
        sharedPrefs.putInt("LOGIN_ATTEMPTS", attempts)
    }

    override suspend fun getMenuItems(
        lastUpdated: String,
        forceRefresh: Boolean,
        isOnline: () -> Boolean
    ): LiveData<Resource<SubSquad>> {
        // The repository passes itself in, so the resource can reach the DAOs and save helpers
        // here. The LiveData comes from its result after build runs with the isOnline check.
        return GetSubSquadResource(this, forceRefresh, lastUpdated).build(isOnline).result
    }

    override suspend fun getSlots(url: String,
                                        email: String,
                                        forceRefresh: Boolean,
                                        isOnline: () -> Boolean
    ): LiveData<Resource<SubSquad>> {
        // Same pattern as getMenuItems, with the url and email handed to CreateSubSquadResource.
        return CreateSubSquadResource(this, forceRefresh, url, email).build(isOnline).result
    }

    /**
     * A cached group is used unless none is stored or forceRefresh is set. The email travels as
     * groupName in the request body, and the mapped response is saved to prefs and, when a name is
     * given, to subsquadDao.
     */
    override suspend fun fetchSlots(
        queryId: String,
        email: String,
        name: String?,
        forceRefresh: Boolean,
        isOnline: () -> Boolean
    ): LiveData<Resource<SubSquad>> = object : NetworkBoundResource<SubSquad, CreateSubSquadResponseDto>() {
        override suspend fun saveCallResult(item: SubSquad) {
            // The group name is stored under its own key, and saveSquadUrn stores the urn even
            // when it is null.
            item?.groupName?.let { saveGroupName(it) }
            saveSquadUrn(item?.groupUrn)
            // With a null name, no DAO row is written and only the two prefs values change.
            name?.let { subsquadDao.put(item?.groupName, it) }
        }

        override fun shouldFetch(data: SubSquad?): Boolean {
            return data == null || forceRefresh
        }

        override suspend fun loadFromDb(): SubSquad? {
            return TrackMapper.toDomainFromRecord(subsquadDao.get())
        }

        override fun createCall(): Deferred<CreateSubSquadResponseDto> {
            return userDatasource.updateAddress(queryId, name, CreateSubSquadDto(groupName = email))
        }

        override fun processResponse(response: CreateSubSquadResponseDto): SubSquad {
            return TrackMapper.toDomain(response)
        }

    }.build(isOnline).result

    /**
     * shouldFetch always returns true and loadFromDb returns Unit, so no cached value stands in
     * for the join call. The only lasting effect happens in processResponse, since saveCallResult
     * is empty.
     */
    override suspend fun resetPassword(
        queryId: String,
        name: String,
        forceRefresh: Boolean,
        isOnline: () -> Boolean
    ): LiveData<Resource<Unit>> {
        return object : NetworkBoundResource<Unit, JoinSubSquadOutcome>() {
            override suspend fun saveCallResult(item: Unit) {
            }

            override fun shouldFetch(data: Unit?): Boolean {
                return true
            }

            override suspend fun loadFromDb(): Unit? {
               return Unit
            }

            override fun createCall(): Deferred<JoinSubSquadOutcome> =
                userDatasource.searchStores(queryId, GroupsItemDto(groupUrn = name))

            override fun processResponse(response: JoinSubSquadOutcome): Unit {
                if (response != null) {
                    // The squad urn saved here is the name argument, not a value from the
                    // response, and getLanguage reads it back.
                    saveSquadUrn(name)
                }
                return Unit
            }
        }.build(isOnline).result
    }


    /**
     * The call sends the email in a LeaveSquadGroupDto, and saveCallResult clears every subsquad
     * row instead of removing one group.
     */
    override suspend fun changePassword(
        groupId: String,
        email: String,
        isOnline: () -> Boolean
    ): LiveData<Resource<BaseResponse>> {
        return object : NetworkResource<BaseResponse>() {
            override suspend fun saveCallResult() {
                subsquadDao.deleteAll()
            }

            override fun createCall(): Deferred<BaseResponse> {
                return userDatasource.removeFavorite(groupId, LeaveSquadGroupDto(email))
            }
        }.build(isOnline).asLiveData()
    }

    override suspend fun getUserInfo(): Country? {
        // The lookup id is the "country" value written by setCity. If it was never set, null is
        // passed to the DAO.
        return CountryMapper.fromEntity(countryDAO.findCatalogItem(getAuthHeader()))
    }

    override suspend fun deleteOrders(vararg ids: Long?) {
        // The spread operator passes the vararg array through to deleteByIds as separate
        // arguments.
        pushMessageDao.deleteByIds(*ids)
    }

    /**
     * Every stored inbox row is loaded and mapped, whatever pageNo is. The LiveData handed back is
     * the one the built LocalResource exposes as error.
     */
    override suspend fun getMessages(pageNo: Long): LiveData<Resource<List<InboxMessage>>> {
        return object : LocalResource<List<InboxMessage>>(){
            override suspend fun loadFromDb(): List<InboxMessage>? {
                return pushMessageDao.getAll().map { PageInfoMapper.toDomain(it) }.toMutableList()
            }
        }.build().error
    }

    override suspend fun getBadgeCount(): LiveData<Resource<Int>> {
        return object : LocalResource<Int>(){
            override suspend fun loadFromDb(): Int {
                // The badge value is the row count of the inbox table, so saveAddress and
                // deleteById calls change it directly.
                return pushMessageDao.count()
            }
        }.build().error
    }

    override suspend fun saveUserId(id: Long?) {
        // Removes the inbox row with this id from pushMessageDao.
        pushMessageDao.deleteById(id)
    }

    override suspend fun saveAddress(message: InboxMessage) {
        // The message is mapped to its stored form by PageInfoMapper.toApi before insert.
        pushMessageDao.insert(PageInfoMapper.toApi(message))
    }

    override suspend fun getOrderHistory(id: Long): LiveData<Resource<TransactionPreview>> {
        return object : LocalResource<TransactionPreview>(){
            override suspend fun loadFromDb(): TransactionPreview? {
                // If the preview row maps to null, the non-null assertion throws
                // NullPointerException inside loadFromDb.
                return TokenMapper.instance.mapEntity(transactionDao.getTransactionPreview(id))!!
            }
        }.build().error
    }

    override suspend fun getCachedMenu(
        queryId: String,
        id: Long,
        forceRefresh: Boolean,
        isOnline: () -> Boolean
    ): LiveData<Resource<TransactionDetails?>> {
        // The id is set on the shared SessionMapper instance before the resource is built, so the
        // mapper calls below work with this id.
        SessionMapper.instance.setCachedId(id)
        return object : NetworkBoundResource<TransactionDetails?, ModelStock>() {
            override suspend fun saveCallResult(item: TransactionDetails?) {
                // toEntity returning null throws here before anything is saved.
                transactionDao.saveTransactionDetails(SessionMapper.instance.toEntity(item)!!)
            }

            override fun shouldFetch(data: TransactionDetails?): Boolean {
                return data == null || forceRefresh
            }

            override suspend fun loadFromDb(): TransactionDetails? {
                // The cached row is looked up by the same id that createCall sends with queryId.
                return SessionMapper.instance.mapEntity(transactionDao.getTransactionHistory(id))
            }

            override fun createCall(): Deferred<ModelStock> {
                return userDatasource.getStock(queryId,id)
            }

            override fun processResponse(response: ModelStock): TransactionDetails? {
                // A null result from mapSession throws NullPointerException instead of yielding
                // null data.
                return SessionMapper.instance.mapSession(response)!!
            }

        }.build(isOnline).result
    }

    /**
     * Cached previews are used unless the list is missing or empty or forceRefresh is set. For
     * example, a cached empty list still triggers getDeals.
     */
    override suspend fun getReviews(
        queryId: String,
        forceRefresh: Boolean,
        isOnline: () -> Boolean
    ): LiveData<Resource<List<TransactionPreview?>>> {
        return object : NetworkBoundResource<List<TransactionPreview?>, TransactionList>() {
            override suspend fun saveCallResult(item: List<TransactionPreview?>) {
                // Rows are stored under the member's e-mail, the key loadFromDb reads them back by.
                TokenMapper.instance.setCachedToken(getDetailsSquadUrn())
                val menu = item.map {
                    TokenMapper.instance.toEntity(it)
                }
                transactionDao.saveAllTransactions(menu)
            }

            override fun shouldFetch(data: List<TransactionPreview?>?): Boolean {
                return data == null || data.isEmpty() || forceRefresh
            }

            override suspend fun loadFromDb(): List<TransactionPreview?>? {
                 // When no user details are stored, the key is null, and the same null is set as
                 // the cached token when saving.
                 return transactionDao.getTransactions(getDetailsSquadUrn()).map { TokenMapper.instance.mapEntity(it) }
            }

            override fun createCall(): Deferred<TransactionList> {
                return userDatasource.getDeals(queryId)
            }

            override fun processResponse(response: TransactionList): List<TransactionPreview?> {
                // A null transactions list becomes an empty list, and each DTO is mapped one by
                // one.
                return response.transactions.orEmpty().map { TokenMapper.instance.mapDto(it) }
            }
        }.build(isOnline).result
    }

    /**
     * Any Exception is returned as Resource.error and a null body becomes a success without data, so
     * callers get a Resource back instead of a thrown Exception.
     */
    override suspend fun getPromo(
        queryId: String,
        pageKey: String
    ): Resource<TransactionList?> {
        return try {
            // Coroutine cancellation arrives as CancellationException, which is an Exception, so
            // it also turns into Resource.error here.
            userDatasource.getFavorites(queryId, pageKey)?.let { Resource.success(it) } ?: Resource.success(null)
        }catch (ex: Exception) {
            Resource.error(ex, null)
        }
    }

    override suspend fun updateProfile(
        id: String,
        memberDto: MemberUpdateDTO,
        isOnline: () -> Boolean
    ): LiveData<Resource<BaseResponse>> {
        // Only the remote call is made. No local table or prefs value changes with the result.
        return object : NetworkResource<BaseResponse>() {
            override fun createCall(): Deferred<BaseResponse> {
                return userDatasource.subscribe(id, memberDto)
            }
        }.build(isOnline).asLiveData()
    }

    override suspend fun getUserProfile(
        email: String,
        isOnline: () -> Boolean
    ): LiveData<Resource<LogonResponseDTO>> {
        return object : NetworkResource<LogonResponseDTO>() {
            override fun createCall(): Deferred<LogonResponseDTO> {
                // The email is wrapped in an EmailDTO request body, and nothing is cached.
                return userDatasource.getOrderList(EmailDTO(email))
            }
        }.build(isOnline).asLiveData()
    }

    fun getDetailsSquadUrn(): String? {
        // The userName field of the stored details serves as the key for transaction rows in
        // getReviews.
        return readUserDetails()?.userName
    }

    override suspend fun register(
        emailAddress: String,
        password: String,
        method: String,
        language: String,
        isOnline: () -> Boolean
    ): LiveData<Resource<LogonResponseDTO>> {
        return object : NetworkResource<LogonResponseDTO>() {
            override fun createCall(): Deferred<LogonResponseDTO> {
                // The request body takes password first, then the email address, and method and
                // language are passed alongside it.
                return userDatasource.createOrder(LoginRequestDTO(password, emailAddress), method, language)
            }
        }.build(isOnline).asLiveData()
    }

    override suspend fun logout() {
        // Clear the local tables before dropping the stored session values
        subsquadDao.deleteAll()
        memberDao.deleteAll()
        transactionDao.deleteAll()
        preferencesDao.deleteAll()
        pushMessageDao.deleteAll()
        sharedPrefs.remove("subway_last_order_v4")
        sharedPrefs.remove("subway_token_auth_com")
        sharedPrefs.remove("subway_user_details")
        sharedPrefs.remove("subway_first_name_woa")
        sharedPrefs.remove("subway_squad_urn")
        sharedPrefs.remove("user_payment_cards_v2")
        sharedPrefs.remove("last_used_card_v2")
    }

    override suspend fun rateOrder(
        email: String,
        model: ForgotPassword,
        isOnline: () -> Boolean
    ): LiveData<Resource<BaseResponse>> {
        // The ForgotPassword model is sent as is with the email, and nothing is cached.
        return object : NetworkResource<BaseResponse>() {
            override fun createCall(): Deferred<BaseResponse> {
                return userDatasource.addAddress(email, model)
            }
        }.build(isOnline).asLiveData()
    }

    override suspend fun submitRating(
        action: String,
        paymentId: String,
        token: Iou,
        isOnline: () -> Boolean
    ): LiveData<Resource<BaseResponse>> {
        // The action, payment id and Iou token go straight to createPurchase.
        return object : NetworkResource<BaseResponse>() {
            override fun createCall(): Deferred<BaseResponse> {
                return userDatasource.createPurchase(action, paymentId, token)
            }
        }.build(isOnline).asLiveData()
    }

    override suspend fun getAccount(
        paymentId: String,
        isOnline: () -> Boolean
    ): LiveData<Resource<ActivationResponseDTO>> {
        return object : NetworkResource<ActivationResponseDTO>() {
            override fun createCall(): Deferred<ActivationResponseDTO> {
                // The payment id is passed to getBanners, and the response is not stored.
                return userDatasource.getBanners(paymentId)
            }
        }.build(isOnline).asLiveData()
    }

    override suspend fun activateAccount(
        paymentId: String,
        isOnline: () -> Boolean
    ): LiveData<Resource<ActivationResponseDTO>> {
        return object : NetworkResource<ActivationResponseDTO>() {
            override fun createCall(): Deferred<ActivationResponseDTO> {
                // Same shape as getAccount, but the call is getProduct.
                return userDatasource.getProduct(paymentId)
            }
        }.build(isOnline).asLiveData()
    }

    override suspend fun login(
        token: String,
        locale: String
    ): Resource<RefreshTokenResponseDTO> {
        // Unlike the other remote methods, executeNetworkCall returns a Resource directly instead
        // of LiveData.
        return executeNetworkCall {
            userDatasource.fetchCoupon(RefreshTokenRequestDTO(token), locale)
        }
    }

    override suspend fun getStoreInfo(id: String): LiveData<Resource<Country>> {
        return object: LocalResource<Country>(){
            override suspend fun loadFromDb(): Country? {
                // The same catalog lookup as getUserInfo, but keyed by the id argument instead of
                // the stored "country" value.
                return CountryMapper.fromEntity(countryDAO.findCatalogItem(id))
            }
        }.build().error
    }

    /**
     * This reads the value written by setCity. getUserInfo() uses it as the catalog lookup
     * id.
     */
    override fun getAuthHeader(): String? {
        return sharedPrefs.getString("country")
    }

    override fun getAccessToken(): String? {
        // Reads the "language" key, which setEmail writes.
        return sharedPrefs.getString("language")
    }

    /**
     * Only clearFavorites sets this flag, and logout does not reset it.
     */
    override fun isLoggedIn(): Boolean {
        return sharedPrefs.getBoolean("subway_cookis_checked", false)
    }

    override fun clearFavorites() {
        // Nothing in this class writes false back, so once set the flag stays true.
        sharedPrefs.putBoolean("subway_cookis_checked", true)
    }

    override fun setEmail(token: String?) {
        // A null token leaves the stored value unchanged, so this setter cannot clear the key.
        if (token != null) {
            sharedPrefs.putString("language", token)
        }
    }

    override fun clearUser() {
        // Only the squad urn is removed, and the user details JSON is kept.
        sharedPrefs.remove("subway_squad_urn")
    }

    override fun isNotificationsEnabled(): Boolean {
        // clearAll is the only writer of this flag here, and it sets true.
        return sharedPrefs.getBoolean("subway_first_launch_key", false)
    }

    override fun clearAll() {
        sharedPrefs.putBoolean("subway_first_launch_key", true)
    }

    override fun clearCache() {
        // After this call isCheckoutEnabled, isRegistered, isPhoneVerified and isLocationEnabled
        // all return true, since the three setters below write the keys those readers use.
        sharedPrefs.putBoolean("subway_cookies_all", true)
        setDarkMode(true)
        setNotificationsEnabled(true)
        setLocationEnabled(true)
    }

    override fun setDarkMode(darkMode: Boolean) {
        // The key written here is read by isRegistered, not isDarkMode.
        sharedPrefs.putBoolean("subway_cookies_targeting", darkMode)
    }

    override fun isDarkMode(): Boolean {
        // This returns true when setToken stored a non-empty token, and false once logout removes
        // it.
        return !sharedPrefs.getString("subway_token_auth_com", "").isNullOrEmpty()
    }

    override fun setNotificationsEnabled(enable: Boolean) {
        sharedPrefs.putBoolean("subway_cookies_perfomance", enable)
    }

    override fun isPhoneVerified(): Boolean {
        // It reads the key written by setNotificationsEnabled.
        return sharedPrefs.getBoolean("subway_cookies_perfomance", false)
    }

    override fun setLocationEnabled(enable: Boolean) {
        sharedPrefs.putBoolean("subway_cookies_functional", enable)
    }

    override fun isLocationEnabled(): Boolean {
        // It pairs with setLocationEnabled and defaults to false when unset.
        return sharedPrefs.getBoolean("subway_cookies_functional", false)
    }

    override fun isRegistered(): Boolean {
        return sharedPrefs.getBoolean("subway_cookies_targeting", false)
    }

    override fun isCheckoutEnabled(): Boolean {
        return sharedPrefs.getBoolean("subway_cookies_all", false)
    }

    override fun setCity(token: String?) {
        // A null token is ignored, so the previous country stays in use by getUserInfo.
        if (token != null) {
            sharedPrefs.putString("country", token)
        }
    }

    /**
     * If no user details are stored, member is null and setSession writes Gson's "null" text.
     * readUserDetails parses that back to null, so the region is silently dropped.
     */
    override fun setRegion(region: String?) {
        // The whole details object is parsed and written back, so only userName changes and the
        // other fields keep their parsed values.
        val member = readUserDetails()
        member?.userName = region
        setSession(member)
    }

    /**
     * This reads the key written by saveSquadUrn and removed by clearUser and logout.
     */
    override fun getLanguage(): String? {
        return sharedPrefs.getString("subway_squad_urn", null)
    }

    override fun saveLocation(location: Location) {
        // Only latitude and longitude are kept, serialized as a LatLng2 JSON object.
        val latLng = LatLng2(location.latitude, location.longitude)
        val value = Gson().toJson(latLng)
        sharedPrefs.putString("location_v2", value)
    }

    override fun getSavedAddress(): LatLng2? {
        val json = sharedPrefs.getString("location_v2", null)
        return if (json != null) {
            // The stored JSON is parsed back into LatLng2. Without a saved value this returns
            // null.
            Gson().fromJson(json, LatLng2::class.java)
        } else null
    }

    override fun setSession(data: LoginResponseDTO?) {
        // A null argument is stored as Gson's null text, which reads back as null details.
        val value = Gson().toJson(data)
        sharedPrefs.putString("subway_user_details", value)
    }

    override fun getCartCount(): Int? {
        // The counter cycles through 1 to 5. For example, a stored 4 becomes 5, 0 is written and 5
        // is returned, so the next call returns 1. The result is never null.
        var badge = sharedPrefs.getInt("FIVE_STARS", 0)
        badge++

        if (badge < 5) {
            sharedPrefs.putInt("FIVE_STARS", badge)
        } else {
            sharedPrefs.putInt("FIVE_STARS", 0)
        }
        return badge
    }

    override fun getUserId(): Long? {
        // Without stored details, the user id is null.
        return readUserDetails()?.userId
    }

    override fun clearAddress() {
        // Removing both keys makes the next resetPreferences start again at 1 attempt with a fresh
        // lock date.
        sharedPrefs.remove("LOGIN_LOCK_DATE")
        sharedPrefs.remove("LOGIN_ATTEMPTS")
    }

    override fun getPaymentMethod(): LoginResponseDTO? {
        val detailsJson = sharedPrefs.getString("subway_user_details", null)
        return if (detailsJson != null) {
            // This parses the same key as readUserDetails, so it sees the same object getUserId
            // and setRegion use.
            Gson().fromJson(detailsJson, LoginResponseDTO::class.java)
        } else null
    }

    override fun getDeviceId(): String? {
        return sharedPrefs.getString("subway_first_name_woa", null)
    }

    override fun setLanguage(token: String?) {
        // A null token is passed through to putString instead of being skipped as in setEmail.
        sharedPrefs.putString("subway_first_name_woa", token)
    }

    override fun getAllPreferences(): Map<String, String> {
        // A missing key falls back to "{}", which parses to an empty map.
        val returnedJsonString = sharedPrefs.getString("LAST_SEEN", "{}")
        val mapType = object : TypeToken<Map<String, String>>() {}.type

        val convertedMap: Map<String, String> =
            Gson().fromJson(returnedJsonString, mapType)

        return convertedMap
    }

    override fun setHeaders(headers: Map<String, String?>) {
        // The whole map replaces the previous JSON, so headers left out of the argument are
        // dropped.
        sharedPrefs.putString("LAST_SEEN", Gson().toJson(headers))
    }

    fun saveSquadUrn(squad: String?) {
        // The value written here is read by getLanguage. fetchSlots and resetPassword call this,
        // and clearUser and logout remove the key.
        sharedPrefs.putString("subway_squad_urn", squad)
    }

    override fun setToken(token: String?) {
        // A non-empty token makes isDarkMode return true, and logout removes this key.
        sharedPrefs.putString("subway_token_auth_com", token)
    }

    /**
     * Every reader of the stored user details goes through this JSON key, which is written only by
     * setSession and removed at logout.
     */
    private fun readUserDetails(): LoginResponseDTO? {
        return sharedPrefs.getString("subway_user_details", null)?.let { json ->
            Gson().fromJson(json, LoginResponseDTO::class.java)
        }
    }

    fun saveGroupTimer(timerStart: String, timerEnd: String) {
        // Both ends are written as separate keys, and logout does not remove them.
        sharedPrefs.putString("PREFERENCES_GROUP_TIMER_START", timerStart)
        sharedPrefs.putString("PREFERENCES_GROUP_TIMER_END", timerEnd)
    }

    fun saveGroupName(urn: String) {
        // fetchSlots calls this with the group name of the saved group.
        sharedPrefs.putString("PREFERENCES_GROUP_NAME", urn)
    }

}

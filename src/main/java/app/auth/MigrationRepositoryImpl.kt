package app.auth

import app.api.AuthApi
import app.api.TraderDataApi
import app.api.dto.USAuthResponseDTO
import app.order.dto.HistoryOrdersResponse as USTraderOrdersResponseDTO
import app.repository.AppPreferences
import app.repository.OrderHistoryRepository
import app.connection.mapping.four.MemberRepository
import app.payment.resource.Resource
import com.google.gson.Gson
import com.gallavex.core.Secrets
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.prefs.KeyValueStore
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

/**
 * Implements AuthService by caching an auth token and a trader id in the key-value store, and by
 * pushing member and promo data to the trader API. Network and parsing failures are recorded
 * through the analytics service instead of being thrown.
 */
class MigrationRepositoryImpl(private val usApiService: TraderDataApi,
                              private val usAuthService: AuthApi,
                              private val sharedPrefs: KeyValueStore,
                              private val memberRepository: MemberRepository,
                              private val analyticsRepository: AnalyticsService,
                              private val userRepository: AppPreferences,
                              private val orderHistoryRepository: OrderHistoryRepository) : AuthService {


    companion object {
        /**
         * Holds the whole USAuthResponseDTO as Gson JSON, including the expiresWhen value that
         * saveToken fills in.
         */
        private const val USER_AUTH_TOKEN_KEY = "us_auth_token_v4"
        private const val USER_TRADER_ID = "trader_id"
        /**
         * Used both for the stored expiry and for the order-history date range, so both are
         * written as UTC timestamps.
         */
        private const val UTC_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }

    /**
     * Returns null when nothing has been stored yet, which makes getAuthToken call authenticate.
     */
    private fun loadToken(): USAuthResponseDTO? {
        val s = sharedPrefs.getString(USER_AUTH_TOKEN_KEY, null)
        return if (s != null) Gson().fromJson(s, USAuthResponseDTO::class.java) else null
    }

    private fun isTokenExpired(token: USAuthResponseDTO): Boolean {
        val now = DateTime.now().withZone(DateTimeZone.UTC)
        // If expiresWhen is missing or fails to parse, the expiry falls back to now, so the token
        // is treated as expired.
        val expire: DateTime = try {
            (token.expiresWhen?.let { DateTime.parse(it).toDateTime(DateTimeZone.UTC) } ?: now)

        } catch (e: Exception) {
            now
        }

        // Expires the token 30 minutes early. For example, if expiresWhen is 12:00 and it is now
        // 11:31, then 11:31 is later than 11:30, so the token counts as expired.
        return now > expire.minusMinutes(30)
    }

    private fun saveToken(token: USAuthResponseDTO?) {
        token?.let{
            // The expiry is counted from the time of saving, not from the time of the server
            // response. For example, extExpiresIn 3600 saved at 10:00 gives 11:00, and a null
            // extExpiresIn gives an expiry of now.
            val expires = DateTime.now().withZone(DateTimeZone.UTC)
            it.expiresWhen = expires.plusSeconds(it.extExpiresIn ?: 0).toString(UTC_DATETIME_FORMAT)
        }
        // This runs even when token is null, so a null argument still overwrites the stored value.
        sharedPrefs.putString2(USER_AUTH_TOKEN_KEY, Gson().toJson(token))
    }


    /**
     * Returns the cached access token while it is outside the 30-minute margin, and otherwise
     * authenticates, which saves the new token for later calls.
     */
    override suspend fun getAuthToken(): Resource<String> {
        // Check if token exists and is valid

        var accessToken = loadToken()
        if (accessToken == null) {
            // No stored token, fetch a new one
            return authenticate()
        } else {
            val isExpired = isTokenExpired(accessToken!!)
            if (!isExpired)
                return Resource.success(accessToken!!.accessToken)
            else
                return authenticate()
        }
    }


    override suspend fun verifyLogin(tenantId: String, userId: String): Boolean {
        return try {
            //get member from current record
            val member = memberRepository.getMember(true).data
            if (member == null)
                return false

            val body = Gson().toJson(member)

            // Sends the member serialized as JSON. The call returns false when no member is found,
            // and a thrown exception is recorded and also gives false.
            val result = usApiService.updateTraderUser(tenantId, userId, body)
            // an empty code means success
            if (result.code.isNullOrEmpty())
                return true
            else
                return false
        } catch (ex: Exception) {
            analyticsRepository.recordThrowable(ex)
            return false
        }
    }

    override suspend fun getRefreshToken(tenantId: String): Resource<String> {

        // A trader id that is already cached skips the network call. The id is only fetched once
        // it is missing or empty.
        val trader = sharedPrefs.getString(USER_TRADER_ID, null )

        if (!trader.isNullOrEmpty()) {
            return Resource.success(data = trader)
        }

        //only pull recent history if trader is empty
        val fromDate : String = DateTimeFormat.forPattern(UTC_DATETIME_FORMAT).print(DateTime.now().minusDays(90).withZone(DateTimeZone.UTC)).toString()
        val toDate : String = DateTimeFormat.forPattern(UTC_DATETIME_FORMAT).print(DateTime.now().withZone(DateTimeZone.UTC)).toString()

        //note) Set default true to use a server call
        var result : Resource<USTraderOrdersResponseDTO>
        try {
            result = orderHistoryRepository.getOrderHistoryAsync(tenantId, fromDate, toDate, {true})
        }catch(ex: Exception) {
            return Resource.error(ex, data = null)
        }
        // Both a thrown exception and a non-success status end in an error Resource, and neither
        // one caches anything.
        if (result.status != Resource.Status.SUCCESS) {
            return Resource.error(Exception("Order history request failed"), data = null)
        }
        return try {
            sharedPrefs.putString2(USER_TRADER_ID, result.data?.traderId?.toString())
            Resource.success(data = result.data?.traderId?.toString())
        } catch (ex: Exception) {
            Resource.error(ex, data = null)
        }
    }


    override suspend fun updateProfile(tenantId: String, userId: String, promoCatalog: String, salesRef: String): Boolean {
        return try {
            // A failed promo lookup returns false before any update is sent.
            val promoResult = userRepository.getPromo(tenantId, salesRef)
            if (promoResult.status != Resource.Status.SUCCESS)
                return false

            val body = Gson().toJson( promoResult.data )

            // The promo data goes to the API as a JSON body, and as in verifyLogin, an empty
            // response code means success.
            val result = usApiService.updateTraderHistory(userId, promoCatalog, body)
            // an empty code means success
            if (result.code.isNullOrEmpty())
                return true
            else
                return false
        } catch (ex: Exception) {
            analyticsRepository.recordThrowable(ex)
            return false
        }
    }

    private suspend fun authenticate() : Resource<String>  {
        //hit the endpoint for auth
        var result : USAuthResponseDTO?
        try {
            // A failure in the auth request is recorded and returned as an error, and any
            // previously stored token is left untouched.
            result = usAuthService.authenticate(Secrets.getUSTenantId2())
        }catch(ex: Exception) {
            analyticsRepository.recordThrowable(ex)
            return Resource.error(ex, data = null)
        }
        try {
            if (result != null) {
                // Only a response with a non-empty access token is saved. Otherwise
                // errorDescription becomes the exception message, and the response's error field
                // is passed as data.
                if (!result.accessToken.isNullOrEmpty()) {
                    saveToken(result)
                    return Resource.success(data = result.accessToken)
                } else {
                    analyticsRepository.setUserProperty("javaClass", "Failed to authenticate: " + result.errorDescription)
                    return Resource.error(error = Exception(result.errorDescription), data = result.error)
                }
            }
            // A null response is returned as loading, not as an error, and nothing is saved.
            return Resource.loading(null)
        }catch (ex: Exception) {
            analyticsRepository.recordThrowable(ex)
            return Resource.error(ex, data = null)
        }


    }

}

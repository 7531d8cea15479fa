/*
 * Declares one contract that mixes local user state with remote account, order, message and store
 * calls. Plain functions read and write flags and session values such as dark mode, language,
 * region, notifications, location and the login session. Suspend functions fetch or change remote
 * data, mostly handing back LiveData that wraps a Resource, so observers receive the outcome when
 * it arrives. login and getPromo instead return the Resource itself, which the caller must inspect
 * at once. Many suspend calls also take a disposition lambda returning Boolean, and how it is used
 * is left to the implementation.
 */
package app.repository

import android.location.Location
import androidx.lifecycle.LiveData
import app.api.dto.ActivationResponseDTO
import app.api.dto.LoginResponseDTO
import app.api.dto.LogonResponseDTO
import app.api.dto.MemberUpdateDTO
import app.api.dto.RefreshTokenResponseDTO
import app.loyalty.InboxMessage
import app.loyalty.model.Country
import app.loyalty.model.LatLng2
import app.loyalty.model.SubSquad
import app.model2.BaseResponse
import app.model2.ForgotPassword
import app.model2.Iou
import app.payment.resource.Resource
import app.transaction.TransactionList
import app.transactions.model.TransactionDetails
import app.transactions.model.TransactionPreview
import java.util.Date

interface AppPreferences {

    fun isPhoneVerified(): Boolean
    fun isCheckoutEnabled(): Boolean
    /**
     * Suspends, yet returns the value itself rather than LiveData, and the result is nullable, so
     * callers must handle null.
     */
    suspend fun getUserInfo(): Country?
    fun setEmail(user: String?)
    fun isDarkMode(): Boolean
    fun setLocationEnabled(enabled: Boolean)
    fun setDarkMode(isDark: Boolean)
    fun setLanguage(language: String?)
    fun setRegion(region: String?)
    fun setCity(city: String?)
    fun setSession(login: LoginResponseDTO?)
    fun getDeviceId(): String?
    fun setNotificationsEnabled(enabled: Boolean)
    fun isNotificationsEnabled(): Boolean
    fun isLoggedIn(): Boolean
    fun isRegistered(): Boolean
    fun resetPreferences()

    suspend fun getBadgeCount(): LiveData<Resource<Int>>
    suspend fun getUserProfile(
        registrationId: String,
        disposition: () -> Boolean
    ): LiveData<Resource<LogonResponseDTO>>
    suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
        disposition: () -> Boolean
    ): LiveData<Resource<BaseResponse>>

    suspend fun updateProfile(
        registrationId: String,
        updatedUser: MemberUpdateDTO,
        disposition: () -> Boolean
    ): LiveData<Resource<BaseResponse>>

    /**
     * The default Date().time is evaluated afresh on every call that omits the argument, so it
     * reflects the moment of that call. An overriding implementation cannot declare its own
     * default and uses this one.
     */
    suspend fun getMessages(currentTimeMillis: Long = Date().time): LiveData<Resource<List<InboxMessage>>>
    suspend fun saveAddress(location: InboxMessage)
    fun getSavedAddress(): LatLng2?
    suspend fun getSlots(
        accountId: String,
        storeId: String,
        regularize: Boolean,
        disposition: () -> Boolean
    ): LiveData<Resource<SubSquad>>
    fun getPaymentMethod(): LoginResponseDTO?
    fun getLanguage(): String?

    suspend fun getAccount(
        storeId: String,
        disposition: () -> Boolean
    ): LiveData<Resource<ActivationResponseDTO>>
    suspend fun activateAccount(
        storeId: String,
        disposition: () -> Boolean
    ): LiveData<Resource<ActivationResponseDTO>>
    suspend fun fetchSlots(
        accountId: String,
        storeId: String,
        itemId: String?,
        regularize: Boolean,
        disposition: () -> Boolean
    ): LiveData<Resource<SubSquad>>
    suspend fun getOrderHistory(memberId: Long): LiveData<Resource<TransactionPreview>>

    /**
     * Vararg of nullable ids, so callers may pass none, one or several, and any element may be
     * null. An implementation must cope with both an empty array and null entries.
     */
    suspend fun deleteOrders(vararg orderId: Long?)
    suspend fun getCachedMenu(
        accountId: String,
        itemId: Long,
        regularize: Boolean,
        disposition: () -> Boolean
    ): LiveData<Resource<TransactionDetails?>>

    /**
     * Returns the Resource directly, not LiveData.
     */
    suspend fun login(
        username: String,
        password: String
    ): Resource<RefreshTokenResponseDTO>

    /**
     * Header values are nullable while keys are not, so an implementation receiving this map must
     * decide how to treat a key whose value is null.
     */
    fun setHeaders(headers: Map<String, String?>)
    fun getAuthHeader(): String?

    fun setToken(newToken: String?)
    fun getCartCount(): Int?
    suspend fun register(
        username: String,
        firstName: String,
        password: String,
        phone: String,
        disposition: () -> Boolean
    ): LiveData<Resource<LogonResponseDTO>>

    /**
     * Like login, returns the Resource directly rather than LiveData, and its data is nullable
     * even on success.
     */
    suspend fun getPromo(s: String, selectedPliIds: String): Resource<TransactionList?>
    fun getUserId(): Long?
    suspend fun logout()
    fun saveLocation(storedLatLng: Location)
    fun getAccessToken(): String?
    fun isLocationEnabled(): Boolean
    suspend fun rateOrder(
        orderId: String,
        request: ForgotPassword,
        disposition: () -> Boolean
    ): LiveData<Resource<BaseResponse>>
    /**
     * The returned map's keys and values are non-null strings, so every entry is exposed as text
     * whatever type it was stored with.
     */
    fun getAllPreferences(): Map<String, String>

    suspend fun getMenuItems(
        accountId: String,
        regularize: Boolean,
        disposition: () -> Boolean
    ): LiveData<Resource<SubSquad>>

    fun clearCache()
    fun clearFavorites()

    suspend fun getReviews(
        accountId: String,
        regularize: Boolean,
        disposition: () -> Boolean
    ): LiveData<Resource<List<TransactionPreview?>>>
    suspend fun saveUserId(id: Long?)
    suspend fun getStoreInfo(storeId: String): LiveData<Resource<Country>>
    suspend fun resetPassword(
        username: String,
        code: String,
        regularize: Boolean,
        disposition: () -> Boolean
    ): LiveData<Resource<Unit>>

    fun clearAll()

    fun clearAddress()

    fun clearUser()

    suspend fun submitRating(
        orderId: String,
        comment: String,
        selectedTip: Iou,
        disposition: () -> Boolean
    ): LiveData<Resource<BaseResponse>>

    /**
     * An empty companion object, which lets extension functions or properties be attached as
     * AppPreferences.Companion members and called on the interface name.
     */
    companion object
}

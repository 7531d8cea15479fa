/*
 * Declares store lookups and the selected-store value. Searches, nearby lists and open-state
 * checks come back as LiveData of Resource. getStoreDetails returns the Resource itself, and
 * getAllStores returns a plain list whose entries may be null. saveStore and getStore take
 * nullable arguments, so implementations must handle null stores and ids.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.loyalty.BottomMenu
import app.loyalty.model.ContentPublication
import app.loyalty.model.CountryLanguagePair
import app.dto.UpdateData
import app.payment.resource.Resource

interface StoreRepository {
    /**
     * Returns the Resource directly instead of LiveData.
     */
    suspend fun getStoreDetails(storeId: String): Resource<UpdateData>
    suspend fun searchStores(
        query: String,
        section: String,
        regularize: Boolean,
        disposition: () -> Boolean
    ): LiveData<Resource<ContentPublication>>

    /**
     * The disposition lambda comes first here, so it cannot be passed as a trailing lambda and
     * must go inside the parentheses.
     */
    suspend fun getNearbyStores(
        disposition: () -> Boolean,
        forceRefresh: Boolean
    ): LiveData<Resource<List<CountryLanguagePair>>>

    suspend fun getAllStores(): List<CountryLanguagePair?>

    fun saveStore(store: BottomMenu?)
    suspend fun setStoreFlag(isDefault: Boolean?)
    fun getStore(id: String?): BottomMenu?

    suspend fun checkStoreOpen(
        storeId: String,
        section: String
    ): LiveData<Resource<Boolean>>
}

/*
 * Declares the contract for loading translations, promotions and mobile content by subcategory,
 * region or event id. Each suspend call hands back LiveData wrapping a Resource for callers to
 * observe. storeValues and getStoredValues pair up to keep nested string maps under a subcategory
 * and region key.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.loyalty.model.MobileContent
import app.loyalty.model.Promotion
import app.model2.Translation
import app.payment.resource.Resource

interface EventRepository {
    /**
     * includeEntitled is a function, not a Boolean, so an implementation can evaluate it at the
     * moment it filters.
     */
    suspend fun fetchEventList(subcat: String, region: String, includeEntitled: () -> Boolean): LiveData<Resource<List<Translation>>>
    suspend fun fetchEventItem(eventId: Int?): LiveData<Resource<Promotion?>>
    suspend fun fetchEventDetails(subcat: String, region: String, includeEntitled: () -> Boolean, entered: Boolean): LiveData<Resource<List<Promotion>>>
    /**
     * The result list allows null entries, so an id can yield no promotion without dropping its
     * slot.
     */
    suspend fun fetchEventItems(eventIds: Array<Int>, includeEntitled: () -> Boolean, entered: Boolean): LiveData<Resource<List<Promotion?>>>
    fun storeValues(subcat: String, region: String, results: Map<String, Map<String, String>>)
    fun getStoredValues(subcat: String, region: String): Map<String, Map<String,String>>?
    suspend fun fetchStatus(subcat: String, region: String,entered: Boolean?): LiveData<Resource<List<MobileContent?>>>
}

/*
 * Declares a suspending lookup that returns an IroRequest's IroUrl as LiveData, gated by
 * shouldFetch.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.loyalty.IroUrl
import app.model2.IroRequest
import app.payment.resource.Resource

interface IroRepository {
    suspend fun getIroUrl(
        request: IroRequest,
        shouldFetch: () -> Boolean
    ): LiveData<Resource<IroUrl>>
}

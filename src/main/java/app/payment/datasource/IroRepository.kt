/*
 * Submits an IroRequest to MainApi's startOrderPage and hands back the Deferred IroUrl without
 * awaiting it.
 */
package app.payment.datasource

import app.api.MainApi
import app.loyalty.IroUrl
import app.model2.IroRequest
import kotlinx.coroutines.Deferred

class IroRepository(private val apiService: MainApi)
{
    fun submitIro(iroRequestDto: IroRequest): Deferred<IroUrl>
    { return apiService.startOrderPage(iroRequestDto)
    }
}

/*
 * Implements the IroUrl lookup by wrapping the data source's submitIro call in an anonymous
 * NetworkResource. The resource is then built with the caller's shouldFetch and its result exposed
 * as LiveData.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.loyalty.IroUrl
import app.model2.IroRequest
import app.payment.datasource.IroRepository as IroDataSource
import app.payment.resource.NetworkResource
import app.payment.resource.Resource
import kotlinx.coroutines.Deferred

internal class IroRepositoryImpl(
    private val dataSource: IroDataSource,
) : IroRepository {
    override suspend fun getIroUrl(
        request: IroRequest,
        shouldFetch: () -> Boolean,
    ): LiveData<Resource<IroUrl>> {
        // The anonymous NetworkResource supplies only createCall, which captures this request.
        val callPerformer = object : NetworkResource<IroUrl>() {
            override fun createCall(): Deferred<IroUrl> {
                return dataSource.submitIro(request)
            }
        }
        // shouldFetch is passed to build unchanged.
        return callPerformer.build(shouldFetch).asLiveData()
    }
}

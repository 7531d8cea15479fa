/*
 * Runs a cache-then-network load and reports each stage through result. build reads the cache and
 * asks shouldFetch, then returns the cached value, reports noConnection, or calls
 * fetchFromNetwork. That path awaits createCall, converts the response, emits it as fetched, saves
 * it and emits a fresh cache read as success.
 */
package app.payment.resource

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.repository.AnalyticsTracker
import com.gallavex.core.network.HttpErrorBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import kotlin.coroutines.coroutineContext

/**
 * A generic class that can provide a resource backed by both the local database and the network.
 *
 * @param ResultType Type for the Resource data.
 * @param RequestType Type for the API response.
 */
abstract class NetworkBoundResource<ResultType, RequestType> {

    private val resultLiveData = MutableLiveData<Resource<ResultType>>()

    private val job = SupervisorJob()

    val result: LiveData<Resource<ResultType>>
        get() = resultLiveData

    abstract suspend fun loadFromDb(): ResultType?

    abstract fun shouldFetch(data: ResultType?): Boolean

    /**
     * The returned Deferred is awaited inside fetchFromNetwork, so its failure reaches that catch.
     */
    abstract fun createCall(): Deferred<RequestType>

    abstract fun processResponse(item: RequestType): ResultType

    abstract suspend fun saveCallResult(item: ResultType): Unit?

    private fun setValue(resource: Resource<ResultType>) {
        Log.d(NetworkBoundResource::class.java.name, "Resource: $resource")
        if (resultLiveData.value != resource) {
            resultLiveData.postValue(resource)
        }
    }

    suspend fun build(isConnected: () -> Boolean, flag: Boolean = false): NetworkBoundResource<ResultType, RequestType> {
        withContext(Dispatchers.Main) {
            resultLiveData.value = Resource.loading(null)
        }
        CoroutineScope(coroutineContext).launch(job) {
            val initData = loadFromDb()
            if (this@NetworkBoundResource.shouldFetch(initData)) {
                // Connectivity is checked only when a fetch is wanted. When offline, the cached
                // value, possibly null, goes out with noConnection.
                val internetConnection = isConnected()
                if(internetConnection){
                    fetchFromNetwork(initData)
                } else {
                    Log.e("NetworkBoundResource", "No connection to internet")
                    setValue(Resource.noConnection(initData))
                }
            } else {
                Log.d(NetworkBoundResource::class.java.name, "Return data from local database")
                setValue(Resource.success(initData))
            }
        }
        return this
    }


    private suspend fun fetchFromNetwork(cachedData: ResultType?) {
        Log.d(NetworkBoundResource::class.java.name, "Fetch data from network")
        setValue(Resource.loading<ResultType>(cachedData))
        try{
            val apiResponse = createCall().await()

            apiResponse.let {
                Log.d(NetworkBoundResource::class.java.name, "Data fetched from network")
                val item = processResponse(apiResponse)
                setValue(Resource.fetched(item))
                saveCallResult(item)
                // The store is read again instead of emitting item, so observers receive the data
                // as saved.
                setValue(Resource.success(loadFromDb()))
            }
        }catch (ex: Exception){
            val localData = loadFromDb()
            AnalyticsTracker.sharedInstance.recordThrowable(ex)
            // HTTP errors carry the parsed body and never fall back to the cache. Other failures
            // show local data as success when any exists.
            if(ex is HttpException) {
                setValue(Resource.error<ResultType>(ex, null, HttpErrorBody.fromException(ex)))
            } else {
                if (localData != null) {
                    setValue(Resource.success<ResultType>(localData))
                } else {
                    setValue(Resource.error<ResultType>(ex, null))
                }
            }
        }
    }
}

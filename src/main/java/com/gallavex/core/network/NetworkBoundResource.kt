/*
 * Cache-first loader: fetch reads the local database and, only if shouldFetch says so, runs
 * fetchRequest, mapResponse and saveResult in that order, then reads the database again. Any data
 * handed back comes from loadFromDb, never straight from the network response. Failures other than
 * coroutine cancellation go to the strict or lenient ErrorHandler chosen at construction, along
 * with whatever the database holds after the failure.
 */
package com.gallavex.core.network

import app.payment.resource.Resource
import android.util.Log
import org.json.JSONException
import kotlin.coroutines.cancellation.CancellationException

abstract class NetworkBoundResource<ResultType, RequestType>(
    useStrictErrorHandling: Boolean = true,
) {

    private val resultMapper: ErrorHandler<ResultType> = if (useStrictErrorHandling) StrictErrorHandler<ResultType>() else LenientErrorHandler()

    private val tag = this.javaClass.simpleName

    suspend fun fetch(): Resource<ResultType> {
        val dbResult = loadFromDb()
        // When shouldFetch is false, even a null database result is returned as success.
        return if (shouldFetch(dbResult)) {
            fetchFromNetwork()
        } else {
            Log.d(tag, "Return data from local database")
            Resource.success(dbResult)
        }
    }

    private suspend fun fetchFromNetwork(): Resource<ResultType> {
        Log.d(tag, "Fetch data from network")
        return try {
            val requestResult = fetchRequest()
            Log.d(tag, "Data fetched from network")
            // Get the response and map it
            val mapped = mapResponse(requestResult)
            Log.d(tag, "Saving mapped local response")
            saveResult(mapped)
            Log.d(tag, "Saved mapped local response")
            Resource.success(loadFromDb())
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            // On failure the error handler gets whatever the local database holds
            val dbResult = loadFromDb()
            Log.e(tag, "Error fetching data from network: $t")
            resultMapper.handleError(t, dbResult)
        }
    }

    @Throws(JSONException::class)
    abstract suspend fun fetchRequest(): RequestType

    abstract fun mapResponse(response: RequestType): ResultType?

    abstract suspend fun saveResult(data: ResultType?)

    abstract suspend fun loadFromDb(): ResultType?

    abstract fun shouldFetch(data: ResultType?): Boolean
}

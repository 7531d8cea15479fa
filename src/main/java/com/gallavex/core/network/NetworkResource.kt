/*
 * Runs one network request and wraps the outcome in a Resource; subclasses supply only
 * fetchFromNetwork. Failures never carry data. HTTP errors include the parsed error body when
 * there is one, I/O errors become no-connection, and anything else becomes a plain error.
 */
package com.gallavex.core.network

import app.payment.resource.Resource
import android.util.Log
import retrofit2.HttpException
import java.io.IOException
import java.util.concurrent.CancellationException

abstract class NetworkResource<ResultType> {

    companion object {
        private val TAG = javaClass.simpleName
    }

    suspend fun execute(): Resource<ResultType> {
        Log.d(TAG, "Fetch data from network")
        return try {
            val requestResult = fetchFromNetwork()
            Log.d(TAG, "Data fetched from network")
            Resource.success(requestResult)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Log.e(TAG, "Error fetching data from network: $t")
            when (t) {
                is HttpException -> Resource.error(t, data = null, httpErrorBody = HttpErrorBody.fromException(t))
                is IOException -> Resource.noConnection(null)
                else -> Resource.error(t, null)
            }
        }
    }

    abstract suspend fun fetchFromNetwork(): ResultType
}

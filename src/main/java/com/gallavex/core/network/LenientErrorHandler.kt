/*
 * Error handler that never reports success for a failure: every branch yields an error or
 * no-connection resource.
 */
package com.gallavex.core.network

import app.payment.resource.Resource
import retrofit2.HttpException
import java.io.IOException

class LenientErrorHandler<ResultType> : ErrorHandler<ResultType> {

    /**
     * Cached data is dropped when the HTTP error body parses or when the data is an empty list;
     * otherwise it travels with the error.
     */
    override fun handleError(throwable: Throwable, data: ResultType?): Resource<ResultType> = when {
        throwable is HttpException -> {
            val errorBody = HttpErrorBody.fromException(throwable)
            if (errorBody != null) {
                Resource.error(throwable, null, errorBody)
            } else {
                Resource.error(throwable, data)
            }
        }
        throwable is IOException -> Resource.noConnection(data)
        data is List<*> && data.isEmpty() -> Resource.error(throwable, null)
        else -> Resource.error(throwable, data)
    }
}

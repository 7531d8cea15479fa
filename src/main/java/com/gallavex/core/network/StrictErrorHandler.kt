/*
 * Error handler that prefers cached data: outside HTTP and I/O failures, any non-null data other
 * than an empty list turns the failure into success.
 */
package com.gallavex.core.network

import app.payment.resource.Resource
import retrofit2.HttpException
import java.io.IOException

class StrictErrorHandler<ResultType> : ErrorHandler<ResultType> {

    override fun handleError(throwable: Throwable, data: ResultType?): Resource<ResultType> = when {
        throwable is HttpException -> Resource.error(throwable, null, HttpErrorBody.fromException(throwable))
        throwable is IOException -> Resource.noConnection(data)
        // For example, a parsing error with three cached items gives success with those items,
        // while an empty list gives an error.
        data is List<*> && data.isEmpty() -> Resource.error(throwable, null)
        data != null -> Resource.success(data)
        else -> Resource.error(throwable, null)
    }

}

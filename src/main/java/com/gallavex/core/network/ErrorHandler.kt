/*
 * Maps a failure plus any cached data to a Resource result.
 */
package com.gallavex.core.network

import app.payment.resource.Resource

interface ErrorHandler<ResultType> {
    fun handleError(throwable: Throwable, data: ResultType?): Resource<ResultType>
}

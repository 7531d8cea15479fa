/*
 * Runs one suspend call through NetworkResource's error mapping, with no local cache.
 */
package com.gallavex.core.network

import app.payment.resource.Resource

suspend fun <ResultType> executeNetworkCall(networkCall: suspend () -> ResultType): Resource<ResultType> {
    return object : NetworkResource<ResultType>() {
        override suspend fun fetchFromNetwork(): ResultType {
            return networkCall()
        }
    }.execute()
}

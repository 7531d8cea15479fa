/*
 * Attaches an HTTP Basic Authorization header, encoded once from the username and password, to
 * every request that passes through the OkHttp chain.
 */
package app.network

import okhttp3.Response
import okhttp3.Credentials
import okhttp3.Interceptor

class BearerAuthInterceptor(username: String, password: String)
    :Interceptor
{
    private var authorization: String = Credentials
        .basic(username, password)

    override fun intercept(chain: Interceptor.Chain): Response
    {
        // header() replaces any Authorization value already on the request instead of adding a
        // second one.
        val request = chain.request()
            .newBuilder()
            .header("Authorization", authorization)
            .build()

        return chain.proceed(request)
    }
}

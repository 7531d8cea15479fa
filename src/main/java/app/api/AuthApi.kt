/*
 * Declares one Retrofit call that posts a form-encoded token request to an absolute endpoint, so
 * the client's base URL is ignored for it.
 */
package app.api

import app.api.dto.USAuthResponseDTO
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthApi {

    /**
     * Requests an OAuth2 access token with the client credentials grant.
     */
    @FormUrlEncoded
    @POST("https://login.microsoftonline.com/{tenantId}/oauth2/v2.0/token")
    @Headers("accept: application/json",
        "Content-Type: application/x-www-form-urlencoded")
    /**
     * tenantId fills the path segment, and scope and grant_type fall back to their defaults when
     * the caller omits them.
     */
    suspend fun authenticate(@Path("tenantId") tenantId: String,
                   @Field("scope") scope: String = "API://FreshAPI/.default",
                   @Field("grant_type") grantType: String = "client_credentials"
    ): USAuthResponseDTO

}

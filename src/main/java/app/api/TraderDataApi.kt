/*
 * Declares two suspend PUT calls at absolute URLs that send a caller-built string body for one
 * trader and parse the reply as USBaseResponseDTO.
 */
package app.api

import app.api.dto.USBaseResponseDTO
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface TraderDataApi {

    @Headers("accept: application/json",
        "Content-Type: application/json")
    /**
     * Both calls share headers and arguments and differ only in the history versus user segment
     * before traderId; auth is non-null, so the Authorization header is always sent.
     */
    @PUT("https://partner-gateway.example/digital-channel/v1/tranxactor-data/history/{traderId}")
    suspend fun updateTraderHistory(@Header("Authorization") auth: String,
                              @Path("traderId") traderId: String,
                              @Body body: String
    ): USBaseResponseDTO

    @Headers("accept: application/json",
        "Content-Type: application/json")
    @PUT("https://partner-gateway.example/digital-channel/v1/tranxactor-data/user/{traderId}")
    suspend fun updateTraderUser(@Header("Authorization") auth: String,
                         @Path("traderId") traderId: String,
                         @Body body: String
    ): USBaseResponseDTO

}

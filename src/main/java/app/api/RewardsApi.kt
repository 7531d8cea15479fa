/*
 * Declares suspend Retrofit calls for loyalty registration validation, registration and member
 * lookup, each at an absolute URL.
 */
package app.api

import app.api.dto.MemberDTO
import app.api.dto.OutcomeDTO
import app.api.dto.RegistrationDTO
import app.api.dto.RegistrationValidationDTO
import app.model2.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface RewardsApi {
    @POST("https://loyalty.example/tx-sub/validation")
    @Headers("moduleCode: SUB_STORMBORN",
        "accept: application/json",
        "Content-Type: application/json")
    suspend fun validate(@Body registrationValidation: RegistrationValidationDTO): OutcomeDTO

    @POST("https://loyalty.example/tx-sub/registration")
    @Headers("moduleCode: SUB_STORMBORN",
        "accept: application/json")
    /**
     * acceptLanguage is a non-null String, so the Accept-Language header is always sent with the
     * registration body.
     */
    suspend fun register(
        @Header("Accept-Language") acceptLanguage: String,
        @Body registration: RegistrationDTO): BaseResponse

    /**
     * A null authorization drops the header, and this call adds no moduleCode header.
     */
    @GET("https://loyalty.example/tx-sub/members")
    suspend fun getMembers(@Header("Authorization") authorization: String?): MemberDTO

}

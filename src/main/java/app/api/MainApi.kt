/*
 * Declares the Retrofit calls for content setup, loyalty membership, transactions, squad groups,
 * orders and payments. Content calls use paths beginning with a slash, which resolve against the
 * client's base URL host; the other calls name absolute URLs that override the base. Authenticated
 * calls take the complete Authorization header text as a parameter. For nullable parameters, a
 * null query or header is left out, while a null path, body or Url value makes Retrofit reject the
 * call with IllegalArgumentException.
 */
package app.api

import app.api.dto.ActivationResponseDTO
import app.api.dto.EmailDTO
import app.api.dto.LoginRequestDTO
import app.api.dto.LogonResponseDTO
import app.api.dto.MemberUpdateDTO
import app.api.dto.RefreshTokenRequestDTO
import app.api.dto.RefreshTokenResponseDTO
import app.content.dto.MasterContentDetail
import app.content.dto.UserOffers
import app.dto.AppVersionDTO
import app.dto.DetailedContentVersionDTO
import app.dto.MastersetupsDTO
import app.loyalty.IroUrl
import app.model2.BaseResponse
import app.model2.CountryLanguagePair
import app.model2.ForgotPassword
import app.model2.IroRequest
import app.model2.Iou
import app.model2.Translation
import app.order.dto.CreateOrderRequest
import app.order.dto.CreateOrderResponse
import app.order.dto.HistoryOrdersResponse
import app.order.dto.OrderDetails
import app.outcome.JoinSubSquadOutcome
import app.payment.dto.AuthorizePaymentDTO
import app.payment.dto.CardFormResponseDTO
import app.payment.dto.CardsResponseDTO
import app.payment.dto.InitializeAddCardDTO
import app.payment.dto.InitializePaymentDTO
import app.payment.dto.InitializePaymentResponseDTO
import app.payment.dto.TokenDTO
import app.squad.dto.CreateSubSquadDto
import app.squad.dto.CreateSubSquadResponseDto
import app.squad.dto.GroupsItemDto
import app.squad.dto.LeaveSquadGroupDto
import app.squad.dto.SubSquadsStatusDto
import app.transaction.TransactionDetails
import app.transaction.TransactionList
import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface MainApi {

    /*******
     *
     * Content-related requests
     *
     *********/

    @GET("/mastercountrylanguages")
    fun getCountryLanguages(): Deferred<List<CountryLanguagePair>>

    /**
     * A null country abbreviation omits the mastercountries.abbr query, and being a suspend
     * function, the call returns the parsed list directly.
     */
    @GET("/masterforceupdates")
    suspend fun getMasterForceUpdates(@Query("mastercountries.abbr") mastercountries: String?): List<AppVersionDTO>

    /**
     * Each vararg element becomes its own id_in query pair and null elements are skipped, so
     * getMasterContents(3, null, 7) requests id_in=3&id_in=7; values are URL-encoded because
     * encoded is false.
     */
    @GET("/mastercontents")
    fun getMasterContents(
            @Query("id_in", encoded = false) vararg id_in: Int?
    ): Deferred<List<MasterContentDetail>>

    /**
     * Either abbreviation may be null, in which case only the other query is sent; with both null
     * the request has no query at all.
     */
    @GET("/mastertranslations")
    fun getMasterTranslations(
            @Query("mastercountries.abbr") mastercountries: String?,
            @Query("masterlanguages.abbr") masterlanguages: String?
    ): Deferred<List<Translation>>

    @GET("/mastercontentsversions")
    fun getContentVersions(
            @Query("mastercountries.abbr") mastercountries: String?,
            @Query("masterlanguages.abbr") masterlanguages: String?,
            @Query("device") device: String = "mob"
    ): Deferred<List<DetailedContentVersionDTO>>

    /**
     * The parameter names differ from the query keys: countryAbbr and languageAbbr map to the
     * country and language abbr keys, and env defaults to production.
     */
    @GET("/mastersetups")
    fun getMasterSetups(
            @Query("mastercountries.abbr") countryAbbr: String?,
            @Query("masterlanguages.abbr") languageAbbr: String?,
            @Query("environment") env: String = "production"
    ): Deferred<List<MastersetupsDTO>>


    /*******
     *
     * Email Activation Request
     *
     *********/
    @PUT("https://loyalty.example/tx-sub/registration/activation/{code}")
    @Headers("moduleCode: SUB_STORMBORN",
        "accept: application/json")
    /**
     * The code is URL-encoded into the final path segment, and a null code is rejected before any
     * request goes out.
     */
    fun activateRegistration(@Path("code") code: String?): Deferred<ActivationResponseDTO>

    /*******
     *
     * Email Verification Request
     *
     *********/
    @PUT("https://loyalty.example/tx-sub/registration/verification/{code}")
    @Headers("moduleCode: SUB_STORMBORN",
            "accept: application/json")
    /**
     * Same contract as activateRegistration; only the path segment before the code differs, and it
     * returns the same ActivationResponseDTO.
     */
    fun verifyRegistration(@Path("code") code: String?): Deferred<ActivationResponseDTO>

    /*******
     *
     * Login Request
     *
     *********/
    @POST("https://loyalty.example/tx-auth/auth/logon")
    @Headers("moduleCode: SUB_STORMBORN",
        "platform: Android",
        "latitude: 0",
        "longitude: 0")
    /**
     * The appVersion header comes from the parameter named abbreviation, and a null appVersion or
     * deviceId drops that header; platform and the zero latitude and longitude are fixed for every
     * logon.
     */
    fun logon(@Header("appVersion") abbreviation: String?,
                      @Header("deviceId") deviceId: String?,
                      @Body login: LoginRequestDTO
    ): Deferred<LogonResponseDTO>

    /*******
     *
     * Email Resend Activation Code Request
     *
     *********/
    @POST("https://loyalty.example/tx-sub/registration/resendCode")
    @Headers("moduleCode: SUB_STORMBORN",
        "accept: application/json",
        "Content-Type: application/json")
    /**
     * data is nullable, but as a body it must be non-null to be sent; the response is parsed as
     * LogonResponseDTO.
     */
    fun resendCode(@Body data: EmailDTO?): Deferred<LogonResponseDTO>

    /*******
     *
     * Member Request
     *
     *********/

    @PATCH("https://loyalty.example/tx-sub/members")
    fun patchMembers(@Header("Authorization") auth: String?,
                     @Body member: MemberUpdateDTO?
    ): Deferred<BaseResponse>

    @POST("https://loyalty.example/tx-sub/password/forgotten")
    @Headers("moduleCode: SUB_STORMBORN",
        "accept: application/json")
    /**
     * A null acceptLanguage omits the Accept-Language header, so the request then carries no
     * language.
     */
    fun forgottenPassword(
        @Header("Accept-Language") acceptLanguage: String?,
        @Body request: ForgotPassword): Deferred<BaseResponse>

    @POST("https://loyalty.example/tx-auth/auth/v2/refresh")
    @Headers(
        "moduleCode: SUB_STORMBORN",
        "accept: application/json"
    )
    /**
     * Suspends and returns the parsed response directly; a null request body is rejected, while a
     * null Authorization only drops that header.
     */
    suspend fun refreshToken(
        @Body request: RefreshTokenRequestDTO?,
        @Header("Authorization") auth: String?
    ): RefreshTokenResponseDTO

    /*******
     *
     * Iou Request
     *
     *********/

    @POST("https://loyalty.example/tx-sub/members/iou")
    @Headers(
            "moduleCode: SUB_STORMBORN",
            "accept: application/json",
            "platform: Android",
            "appVersion: 1.0",
            "latitude: 0",
            "longitude: 0"
    )
    /**
     * Unlike logon, appVersion is fixed at 1.0 among the annotation headers, and only deviceId and
     * Authorization vary per call.
     */
    fun createIou(
            @Header("deviceId") deviceId: String?,
            @Header("Authorization") auth: String?,
            @Body body: Iou): Deferred<BaseResponse>

    /*******
     *
     * Member Offer Request
     *
     *********/

    @GET("https://loyalty.example/tx-sub/members/offers")
    fun getMemberOffers(
            @Header("Authorization") auth: String?): Deferred<UserOffers>

    /*******
     *
     * Transaction Requests
     *
     *********/

    @GET("https://loyalty.example/tx-sub/transactions")
    @Headers("moduleCode: SUB_STORMBORN", "accept: application/json")
    fun getTransactions(@Header("Authorization") auth: String?,
                        @Query("lastNTransactions") lastOrders: Int = 10
    ): Deferred<TransactionList>

    /**
     * Uses the same transactions path as getTransactions but sends startDate instead of
     * lastNTransactions; a null date sends no query at all.
     */
    @GET("https://loyalty.example/tx-sub/transactions")
    @Headers("moduleCode: SUB_STORMBORN", "accept: application/json")
    suspend fun getTransactionsByDate(
        @Header("Authorization") auth: String?,
        @Query("startDate") date: String?
    ): TransactionList

    /**
     * transactionId is a Long, written into the path as its decimal text.
     */
    @GET("https://loyalty.example/tx-sub/transactions/{transactionId}")
    fun getTransaction(@Header("Authorization") auth: String?,
                       @Path("transactionId") transactionId: Long): Deferred<TransactionDetails>

    @PUT("https://loyalty.example/tx-sub/squad-groups")
    @Headers(
        "moduleCode: SUB_STORMBORN",
        "accept: application/json",
        "Content-Type: application/json"
    )
    /**
     * Sends the group as a PUT to the collection path, while joinSquadGroup below posts the same
     * DTO type to a path ending in the urn, where a null urn is rejected.
     */
    fun putSquadGroup(@Header("Authorization") auth: String?,
                      @Body squadGroup: CreateSubSquadDto
    ): Deferred<CreateSubSquadResponseDto>

    @POST("https://loyalty.example/tx-sub/squad-groups/{urn}")
    fun joinSquadGroup(@Header("Authorization") auth: String?,
                       @Path("urn") urn: String?,
                       @Body squadGroup: CreateSubSquadDto
    ): Deferred<CreateSubSquadResponseDto>

    @GET("https://loyalty.example/tx-sub/squad-groups")
    @Headers("moduleCode: SUB_STORMBORN",
        "accept: application/json",
        "Content-Type: application/json")
    fun getSquadGroups(@Header("Authorization") auth: String?): Deferred<SubSquadsStatusDto>

    /**
     * createSquadGroupMember posts to members/squad-group and leaveSquadGroup below uses PUT on
     * that same path; a null groupsItem body is rejected.
     */
    @POST("https://loyalty.example/tx-sub/members/squad-group")
    fun createSquadGroupMember(
        @Header("Authorization") auth: String?,
        @Body groupsItem: GroupsItemDto?
    ): Deferred<JoinSubSquadOutcome>

    @PUT("https://loyalty.example/tx-sub/members/squad-group")
    @Headers("moduleCode: SUB_STORMBORN", "accept: application/json", "Content-Type: application/json")
    fun leaveSquadGroup(
        @Header("Authorization") auth: String?,
        @Body body: LeaveSquadGroupDto
    ): Deferred<BaseResponse>

    /*******
     *
     * Order Start Request
     *
     *********/

    @POST("https://webshop.example/Api/App/StartOrderPage2")
    @Headers("Content-Type: application/json")
    fun startOrderPage(@Body iroRequest: IroRequest): Deferred<IroUrl>

    /*******
     *
     * Order Request
     *
     *********/

    @POST("https://retail-service.example/order")
    @Headers("Content-Type: application/json")
    fun createOrder(@Header("Authorization") auth: String,
                    @Body orderRequest: CreateOrderRequest?
    ): Deferred<CreateOrderResponse>

    @GET("https://retail-service.example/order")
    @Headers("Content-Type: application/json")
    fun getOrders(@Header("Authorization") auth: String,
                  @Query("startDate") startDate: String?,
                  @Query("endDate") endDate: String?
            ): Deferred<HistoryOrdersResponse>

    /**
     * Suspend twin of getOrders with the same path and parameters. auth is a non-null String, so
     * the Authorization header is always present, and null dates are omitted.
     */
    @GET("https://retail-service.example/order")
    @Headers("Content-Type: application/json")
    suspend fun getOrdersAsync(@Header("Authorization") auth: String,
                          @Query("startDate") startDate: String?,
                          @Query("endDate") endDate: String?
            ): HistoryOrdersResponse
    /*******
     * Get Orders  Request
     * ********/
    @GET("https://retail-service.example/order/{orderId}")
    @Headers("Content-Type: application/json")
    fun getOrder(@Header("Authorization") auth: String,
                 @Path("orderId") orderId: String?
    ): Deferred<OrderDetails>

    /*******
     *
     * Payment Request
     *
     *********/

    @GET("https://payments-service.example/storedCards")
    fun getStoredCards(
            @Header("Authorization") auth: String?
    ): Deferred<CardsResponseDTO>

    /**
     * Follows the same auth rule as getStoredCards with the lastUse segment added, and shares its
     * response type with the other stored-card calls.
     */
    @GET("https://payments-service.example/storedCards/lastUse")
    fun getStoredCardsLastUse(
        @Header("Authorization") auth: String?
    ): Deferred<CardsResponseDTO>

    @POST("https://payments-service.example/storedCards/assert")
    suspend fun assertStoredCard(@Header("Authorization") auth: String?,
                                   @Body token: TokenDTO
    ): CardsResponseDTO

    /**
     * Returns the same InitializePaymentResponseDTO type as the transaction and other-payment
     * initialize calls; a null cardDto body is rejected.
     */
    @POST("https://payments-service.example/storedCards/initialize")
    suspend fun initializeStoredCard(@Header("Authorization") auth: String?,
                                     @Body cardDto: InitializeAddCardDTO?
    ): InitializePaymentResponseDTO

    /**
     * cardToken is URL-encoded into the path, so a slash is escaped rather than splitting the
     * segment, and a null is rejected.
     */
    @DELETE("https://payments-service.example/storedCards/{cardToken}")
    fun deleteStoredCard(@Header("Authorization") auth: String?,
                         @Path("cardToken") cardToken: String?
    ): Deferred<CardsResponseDTO>

    /*****************
     *
     * Payment Wrapper Requests
     *
     *****************/

    @POST("https://payments-service.example/transaction/initialize")
    fun initializeTransaction(@Header("Authorization") auth: String?,
                      @Body authorize: InitializePaymentDTO?
    ): Deferred<InitializePaymentResponseDTO>

    /**
     * Takes AuthorizePaymentDTO and returns only BaseResponse, while initializeTransaction above
     * takes InitializePaymentDTO on the same base path.
     */
    @POST("https://payments-service.example/transaction/authorize")
    fun authorizeTransaction(@Header("Authorization") auth: String?,
                      @Body authorize: AuthorizePaymentDTO?
    ): Deferred<BaseResponse>

    /**
     * initializeOtherPayment and authorizeOtherPayment below mirror the transaction pair in
     * request and response types and differ only in the OtherPayment path segment.
     */
    @POST("https://payments-service.example/OtherPayment/initialize")
    fun initializeOtherPayment(@Header("Authorization") auth: String?,
                               @Body authorize: InitializePaymentDTO?
    ): Deferred<InitializePaymentResponseDTO>

    @POST("https://payments-service.example/OtherPayment/authorize")
    fun authorizeOtherPayment(@Header("Authorization") auth: String?,
                              @Body authorize: AuthorizePaymentDTO?
    ): Deferred<BaseResponse>

    /**
     * The url argument replaces the whole endpoint: an absolute value is used as given and a
     * relative one resolves against the base URL. A RequestBody is sent without conversion, so the
     * caller sets its content type. A null url or body is rejected.
     */
    @POST
    suspend fun postDynamic(
        @Url url: String?,
        @Body requestBody: RequestBody?
    ): CardFormResponseDTO

}

/*
 * Forwards account, squad-group and transaction requests to MainApi one to one. It adds no headers
 * or prefixes, so every token reaches the API exactly as the caller supplied it. Most methods
 * return the API's Deferred, while getFavorites and fetchCoupon suspend instead.
 */
package app.payment.datasource

import app.api.MainApi
import app.model2.BaseResponse
import app.model2.ForgotPassword
import app.model2.Iou
import app.squad.dto.CreateSubSquadDto
import app.squad.dto.CreateSubSquadResponseDto
import app.squad.dto.GroupsItemDto
import app.squad.dto.LeaveSquadGroupDto
import app.squad.dto.SubSquadsStatusDto
import app.transaction.TransactionDetails
import app.transaction.TransactionList
import app.outcome.JoinSubSquadOutcome
import app.api.dto.ActivationResponseDTO
import app.api.dto.EmailDTO
import app.api.dto.LoginRequestDTO
import app.api.dto.LogonResponseDTO
import app.api.dto.MemberUpdateDTO
import app.api.dto.RefreshTokenRequestDTO
import app.api.dto.RefreshTokenResponseDTO
import kotlinx.coroutines.Deferred

class StoreRepository(private val apiService: MainApi)
{
    fun getProduct(id: String?): Deferred<ActivationResponseDTO>
    { return apiService.activateRegistration(id)
    }

    /**
     * auth and authorization are forwarded as two separate values, in that order. The Iou body is
     * non-null.
     */
    fun createPurchase(auth: String?, authorization: String?, iou: Iou): Deferred<BaseResponse>
    {
        return apiService.createIou(auth, authorization, iou)
    }

    fun createSubSquad(auth: String?, body: CreateSubSquadDto): Deferred<CreateSubSquadResponseDto>
    {
        return apiService.putSquadGroup(auth, body)
    }

    fun addAddress(auth: String?, dto: ForgotPassword): Deferred<BaseResponse>
    {
        return apiService.forgottenPassword(auth, dto)
    }

    fun getSubSquad(auth: String?): Deferred<SubSquadsStatusDto>
    { return apiService.getSquadGroups(auth)
    }

    fun getDeals(auth: String?): Deferred<TransactionList>
    { return apiService.getTransactions(auth)
    }

    /**
     * The transaction id is a non-null Long, unlike the nullable String values the other methods
     * take.
     */
    fun getStock(auth: String?, id: Long): Deferred<TransactionDetails>
    { return apiService.getTransaction(auth, id)
    }

    /**
     * Suspends until getTransactionsByDate returns. fromVersionId is passed as that call's second
     * argument.
     */
    suspend fun getFavorites(auth: String?, fromVersionId: String?): TransactionList
    { return apiService.getTransactionsByDate(auth, fromVersionId)
    }

    fun searchStores(auth: String?, body: GroupsItemDto): Deferred<JoinSubSquadOutcome>
    {
        return apiService.createSquadGroupMember(auth, body)
    }

    fun removeFavorite(auth: String?, urn: LeaveSquadGroupDto): Deferred<BaseResponse>
    {
        return apiService.leaveSquadGroup(auth, urn)
    }

    /**
     * logon receives toVersionId first and fromVersionId second, which is the reverse of this
     * method's parameter order, with the login body last. Swapping them here would send each value
     * in the other's slot.
     */
    fun createOrder(
        dto: LoginRequestDTO,
        fromVersionId: String?,
        toVersionId: String?
    ): Deferred<LogonResponseDTO> {
        return apiService.logon(toVersionId, fromVersionId, dto)
    }

    /**
     * The refresh body goes first and the authorization second, the opposite of the auth-first
     * order the other methods use. Both may be null.
     */
    suspend fun fetchCoupon(
        refreshTokenRequestDTO: RefreshTokenRequestDTO?,
        authorization: String?
    ): RefreshTokenResponseDTO {
        return apiService.refreshToken(refreshTokenRequestDTO, authorization)
    }

    fun getOrderList(emailDTO: EmailDTO?): Deferred<LogonResponseDTO>
    { return apiService.resendCode(emailDTO)
    }

    fun subscribe(auth: String?, memberUpdateDTO: MemberUpdateDTO?): Deferred<BaseResponse>
    {
        return apiService.patchMembers(auth, memberUpdateDTO)
    }

    fun updateAddress(
        auth: String?,
        authorization: String?,
        body: CreateSubSquadDto
    ): Deferred<CreateSubSquadResponseDto> {
        // Takes the same body type as createSubSquad but calls joinSquadGroup with an extra
        // authorization value.
        return apiService.joinSquadGroup(auth, authorization, body)
    }

    /**
     * Passes authorization alone to verifyRegistration. It returns the same ActivationResponseDTO
     * type as getProduct, which calls activateRegistration instead.
     */
    fun getBanners(authorization: String?): Deferred<ActivationResponseDTO>
    { return apiService.verifyRegistration(authorization)
    }
}

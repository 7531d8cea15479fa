/*
 * Declares the suspending contract for fetching an account, wrapped in a Resource.
 */
package app.account.fetch

import app.model2.BaseResponse
import app.api.dto.RegistrationDTO
import app.payment.resource.Resource

interface AccountApi {
    suspend fun fetchAccount(
        sessionId: String?,
        params: RegistrationDTO?
    ): Resource<BaseResponse?>
}

package app.connection.mapping.four

import app.payment.resource.Resource
import com.gallavex.local.dao.OptionNutritionDao
import com.gallavex.local.dao.VoucherDao
import app.loyalty.Member
import app.repository.AppPreferences
import com.gallavex.repository.account.AccountService

class MemberRepositoryImpl(
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase,
    private val memberDao: OptionNutritionDao,
    private val groupDao: VoucherDao,
    private val accountService: AccountService,
    private val userRepository: AppPreferences
) : MemberRepository {
    /**
     * On a token Failure both keys are null, and the resource still runs with them.
     */
    override suspend fun getMember(forceRefresh: Boolean): Resource<Member> {
        // Refreshes the session token if it has expired
        val result = getAndRefreshTokenUseCase()

        // Extract details. If refresh failed, this is null.
        val sessionUser = when (result) {
            is GetAndRefreshTokenUseCase.Result.Failure -> null
            is GetAndRefreshTokenUseCase.Result.Success -> result.updatedUserDetails
        }

        // userId goes to the API call, memberId is the local DB key
        val userId = sessionUser?.token
        // userName keys the local DB row, while the token goes to the API.
        val memberId = sessionUser?.userName

        // Each call builds a new resource; only the DAOs and preferences persist between calls.
        return GetMemberNetworkBoundResource(
            userId = userId,
            memberId = memberId,
            forceRefresh = forceRefresh,
            memberDao = memberDao,
            groupDao = groupDao,
            accountService = accountService,
            userRepository = userRepository
        ).fetch()
    }
}

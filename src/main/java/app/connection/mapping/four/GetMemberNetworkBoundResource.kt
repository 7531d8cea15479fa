/*
 * Implements the NetworkBoundResource hooks for a member profile. The local copy is read by
 * memberId and the remote one fetched by userId. shouldFetch asks for the network when nothing is
 * stored or forceRefresh is true.
 */
package app.connection.mapping.four

import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.local.dao.OptionNutritionDao
import com.gallavex.local.dao.VoucherDao
import app.api.dto.MemberDTO
import app.loyalty.Member
import app.repository.AppPreferences
import com.gallavex.repository.account.AccountService
import app.mapper.CatalogMapper

class GetMemberNetworkBoundResource(
    private val userId: String?,
    private var memberId: String?,
    private val forceRefresh: Boolean,
    private val memberDao: OptionNutritionDao,
    private val groupDao: VoucherDao,
    private val accountService: AccountService,
    private val userRepository: AppPreferences
) : NetworkBoundResource<Member, MemberDTO?>() {

    override suspend fun fetchRequest(): MemberDTO? {
        return accountService.getUserDetails(userId)
    }

    override suspend fun loadFromDb(): Member? {
        return CatalogMapper.fromEntity(memberDao.getMember(memberId))
    }

    override fun mapResponse(response: MemberDTO?): Member? {
        return CatalogMapper.fromApi(response)
    }

    override fun shouldFetch(data: Member?): Boolean {
        return data == null || forceRefresh
    }

    override suspend fun saveResult(item: Member?) {
        // Region takes the member's email and language its first name; both become null when item
        // is null.
        userRepository.setRegion(item?.email)

        userRepository.setLanguage(item?.firstName)

        // memberId is filled from the saved item's email only when it was not given, so a later
        // loadFromDb on this instance reads by that key.
        if (memberId == null) {
            memberId = item?.email
        }

        // Save the profile and its items
        val profile = CatalogMapper.toEntity(item)
        profile?.contact?.let { memberDao.insert(it) }
        // Vouchers are inserted only when the mapped profile has items, the contact only when
        // there is one.
        profile?.items?.let { groupDao.insertAllVouchers(it) }
    }
}

/*
 * Declares getting the member, optionally forcing a network refresh.
 */
package app.connection.mapping.four

import app.payment.resource.Resource
import app.loyalty.Member

interface MemberRepository {
    suspend fun getMember(forceRefresh: Boolean): Resource<Member>
}

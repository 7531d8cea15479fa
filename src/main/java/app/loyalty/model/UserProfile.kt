/*
 * Holds a member's identity, contact details, card numbers, balances, preferences and transactions
 * in private, nullable, mutable fields.
 */
package app.loyalty.model

import app.loyalty.MemberProfile

class UserProfile {
    private var id: Int? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var phoneNumber: String? = null
    private var email: String? = null
    private var countryId: Int? = null
    private var virtualCard: String? = null
    private var physicalCard: String? = null
    private var loyaltyBalance: Float? = null
    private var creditBalance: Float? = null
    private var preferences: MemberProfile? = null
    /**
     * The star projection leaves the element type unknown, so items read from this list come back
     * as Any?.
     */
    private var transactions: List<*>? = null
}

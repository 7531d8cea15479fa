/*
 * Keeps a user's tokens, expiry and active flag, where only userId cannot be reassigned.
 */
package app.catalog

import java.util.Date

class SessionEntity(
    val userId: Long?,
    var accessToken: String?,
    var refreshToken: String?,
    var expiryDate: Date?,
    var active: Boolean?
)

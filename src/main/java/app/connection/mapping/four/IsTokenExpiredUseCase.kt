package app.connection.mapping.four

import app.api.dto.LoginResponseDTO
import j.b.a.f_2
import j.b.a.m

class IsTokenExpiredUseCase {

    /**
     * Never throws: a parse failure is caught and handled like a missing expiry.
     */
    fun isExpired(user: LoginResponseDTO): Boolean {
        // Current time in UTC
        val now = m.F().D(f_2.a_4)

        // Token expiry in UTC; a missing or unparsable value falls back to now
        val expiryInstant = try {
            user.expiration?.let {
                m.G(it).D(f_2.a_4)
            } ?: now
        } catch (e: Exception) {
            now
        }

        // Expired once now is past the shifted expiry
        return now > expiryInstant.T(30)
    }
}

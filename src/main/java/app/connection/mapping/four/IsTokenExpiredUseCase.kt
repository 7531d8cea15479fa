package app.connection.mapping.four

import app.api.dto.LoginResponseDTO
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class IsTokenExpiredUseCase {

    /**
     * Never throws: a parse failure is caught and handled like a missing expiry.
     */
    fun isExpired(user: LoginResponseDTO): Boolean {
        // Current time in UTC
        val now = DateTime.now().withZone(DateTimeZone.UTC)

        // Token expiry in UTC; a missing or unparsable value falls back to now
        val expiryInstant = try {
            user.expiration?.let {
                DateTime.parse(it).withZone(DateTimeZone.UTC)
            } ?: now
        } catch (e: Exception) {
            now
        }

        // Expired once now is past the shifted expiry
        return now > expiryInstant.minusMinutes(30)
    }
}

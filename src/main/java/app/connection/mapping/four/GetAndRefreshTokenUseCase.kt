/*
 * Returns a usable session for callers, renewing the token when needed. invoke reads the saved
 * login details as JSON and fails permanently when there are none or no token. It returns them
 * unchanged while IsTokenExpiredUseCase says they are still valid, and otherwise calls
 * refreshToken. refreshToken logs in again with the stored master token and either saves the
 * renewed session or, on rejection, clears it.
 */
package app.connection.mapping.four

import com.google.gson.Gson
import app.payment.resource.Resource
import com.gallavex.core.prefs.KeyValueStore
import app.api.dto.LoginResponseDTO
import app.repository.AppPreferences

class GetAndRefreshTokenUseCase(
    private val userRepository: AppPreferences,
    private val isTokenExpiredUseCase: IsTokenExpiredUseCase,
    private val sharedPrefs: KeyValueStore
) {
    /**
     * Failure.permanent is true when there is no usable stored session or the refresh was
     * rejected, and false when login ended in another non-success status.
     */
    sealed class Result {
        data class Success(val updatedUserDetails: LoginResponseDTO) : Result()
        data class Failure(val permanent: Boolean) : Result()
        /**
         * Yields the token held by a Success, or null for any Failure.
         */
        fun getUserId(): String? {
            return (this as? Success)?.updatedUserDetails?.token
        }

        /**
         * getUserId under the property name the order, loyalty and offers use cases read.
         */
        val userId: String?
            @JvmName("userIdValue") get() = getUserId()
    }

    // Reads the stored user details JSON from shared preferences
    private fun readStoredUserDetails(): LoginResponseDTO? {
        val json = sharedPrefs.getString("subway_user_details", null)
        return json?.let { Gson().fromJson(it, LoginResponseDTO::class.java) }
    }

    suspend operator fun invoke(): Result {
        val user = readStoredUserDetails()

        // The null and empty-token checks must come first, because isExpired needs a non-null user
        // to read the expiration from.
        return when {
            user == null -> Result.Failure(true)
            user.token.isNullOrEmpty() -> Result.Failure(true)
            !isTokenExpiredUseCase.isExpired(user) -> Result.Success(user)
            else -> refreshToken()
        }
    }

    // Requests a new token with the stored master token and updates the saved session
    private suspend fun refreshToken(): Result {
        val user = readStoredUserDetails()
        val masterToken = user?.masterToken
        val memberId = user?.token

        if (user == null || masterToken == null || memberId == null) {
            return Result.Failure(true)
        }

        val response = userRepository.login(masterToken, memberId)

        return when (response.status) {
            Resource.Status.NO_CONNECTION, Resource.Status.LOADING, Resource.Status.FETCHED -> Result.Failure(false)

            Resource.Status.ERROR -> {
                // A rejected refresh clears the saved token and session before failing
                // permanently.
                userRepository.setToken(null)
                userRepository.setSession(null)
                Result.Failure(true)
            }

            Resource.Status.SUCCESS -> {
                val tokenResponse = response.data

                // Only token and expiration change; the master token and all other fields carry
                // over from the stored user.
                val updatedUser = user.copy(
                    token = tokenResponse?.token,
                    expiration = tokenResponse?.expiration
                )

                // Save both the raw token and the full session
                userRepository.setToken(tokenResponse?.token)
                userRepository.setSession(updatedUser)

                Result.Success(updatedUser)
            }
            // login() answers only with the three statuses above
            else -> Result.Failure(false)
        }
    }
}

/*
 * Runs a gated, rate-limited upload of migration data for the logged-in user. invoke checks the
 * migration feature flag, the retry interval since the last stored successful submission, and
 * login state; a failed gate returns true, meaning nothing to do. It then resolves the user id,
 * auth token and refresh token, returning false if any is missing, and calls updateProfile
 * followed by verifyLogin. The retry interval and start date are cached in instance fields after
 * their first read. Exceptions are logged and turned into false.
 */
package com.gallavex.common.location

import android.util.Log
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.GetAndRefreshTokenUseCase
import app.auth.AuthService
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.setup.domain.FeatureFlagsRepository

class MigrateUserDataUseCase(
    private val migrationRepository: AuthService,
    private val getAndRefreshTokenUseCase: GetAndRefreshTokenUseCase,
    private val sharedPrefs: KeyValueStore,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase
) {
    /**
     * Null until the first shouldAttemptUpload call reads it from feature flags; reused
     * afterwards.
     */
    private var retryIntervalMinutes: Long? = null
    /**
     * Null until the first call that passes all gates; the resolved value is kept for this
     * instance.
     */
    private var migrationStartDate: String? = null

    suspend operator fun invoke(): Boolean {
        return try {
            // Skipped gates return true, so false is left to mean a missing token or a failed
            // upload.
            if (!isMigrationEnabled()) return true
            if (!shouldAttemptUpload()) return true
            if (!isUserLoggedInUseCase()) return true

            // Determine migration start date from feature flags, falling back to a fixed date
            if (migrationStartDate == null) {
                migrationStartDate = featureFlagsRepository.getFeatureFlags().data?.migrationTransactionsStartDate
                    ?: "2023-04-17 23:59:00"
            }

            // Any missing id or token stops here with false, before any upload call is made.
            val userId = getAndRefreshTokenUseCase().userId ?: return false
            val authToken = migrationRepository.getAuthToken().data ?: return false
            val refreshToken = migrationRepository.getRefreshToken(userId)?.data ?: return false

            // The non-null assertion holds because the block above assigns a value whenever the
            // field is null.
            uploadMigrationData(userId, "Bearer $authToken", refreshToken, migrationStartDate!!)
        } catch (e: Exception) {
            Log.e("javaClass", e.toString())
            false
        }
    }

    private suspend fun isMigrationEnabled(): Boolean {
        // Missing flag data or a null flag both count as disabled.
        featureFlagsRepository.getFeatureFlags().data?.apply {
            return dataMigrationsEnabled == true
        }
        return false
    }

    private suspend fun shouldAttemptUpload(): Boolean {
        // Both branches do the same time comparison; only the else branch first loads the interval
        // from feature flags.
        return if (retryIntervalMinutes != null) {
            val currentTime = System.currentTimeMillis()
            // A missing key reads as 0, so the elapsed minutes equal the whole epoch time in
            // minutes.
            val lastSubmissionTime = sharedPrefs.getLong("US_MIGRATION_SUBMISSION", 0L)
            // Integer division truncates, so 119,999 ms elapsed counts as 1 minute.
            val timeDifferenceInMinutes = (currentTime - lastSubmissionTime) / MILLIS_TO_MINUTES_FACTOR

            timeDifferenceInMinutes >= (retryIntervalMinutes ?: 0L)
        } else {
            retryIntervalMinutes = featureFlagsRepository.getFeatureFlags().data?.dataMigrationReTryInSec?.toLong()
                ?: DEFAULT_RETRY_INTERVAL_MINUTES

            val currentTime = System.currentTimeMillis()
            val lastSubmissionTime = sharedPrefs.getLong("US_MIGRATION_SUBMISSION", 0L)
            val timeDifferenceInMinutes = (currentTime - lastSubmissionTime) / MILLIS_TO_MINUTES_FACTOR

            timeDifferenceInMinutes >= (retryIntervalMinutes ?: 0L)
        }
    }

    private suspend fun uploadMigrationData(
        id: String,
        bearerToken: String,
        authorization: String,
        date: String
    ): Boolean {
        return try {
            // The && short-circuits, so verifyLogin runs only when updateProfile returns true.
            val uploadSuccess = migrationRepository.updateProfile(
                id,
                bearerToken,
                authorization,
                date
            ) && migrationRepository.verifyLogin(bearerToken, authorization)

            if (uploadSuccess) {
                // Only success stores a timestamp; after a failure the interval is still measured
                // from the last success.
                sharedPrefs.putLong("US_MIGRATION_SUBMISSION", System.currentTimeMillis())
            }
            return uploadSuccess
        } catch (e: Exception) {
            Log.e("javaClass", e.toString())
            false
        }
    }

    companion object {
        /**
         * Milliseconds per minute, used to turn elapsed milliseconds into whole minutes.
         */
        private const val MILLIS_TO_MINUTES_FACTOR = 60000L
        private const val DEFAULT_RETRY_INTERVAL_MINUTES = 60000L
    }
}

/*
 * Maps error code strings to registration error cases, with DEFAULT_ERROR as the fallback when no
 * key matches.
 */
package com.gallavex.profile_preferences.model

enum class RegistrationError(val key: String) {
    EMAIL_NUMBER_ERROR_KEY("TRD:SUB_REG_PRE:21"),
    ACCESS_CODE_NUMBER_ERROR_KEY("TRD:SUB_REG_PRE:22"),
    PROMO_IS_NOT_VALID_KEY("TRD:SUB_REG_PRE:23"),
    CARD_NUMBER_ERROR_KEY("TRD:SUB_REG_PRE:24"),
    DEFAULT_ERROR("");

    companion object {
        /**
         * Scans values() in declaration order and returns the first exact key match; any other
         * code yields DEFAULT_ERROR.
         */
        fun fromErrorCode(errorCode: String): RegistrationError {
            return values().find { it.key == errorCode } ?: DEFAULT_ERROR
        }
    }
}

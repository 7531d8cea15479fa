/*
 * Validates a phone number by joining "+", the country code and the number, checking the number's
 * length and then matching Android's PHONE pattern.
 */
package com.gallavex.profile_preferences.preferences

import android.text.TextUtils
import android.util.Patterns

fun isValidPhone(countryCode: String?, phoneNumber: String?): Boolean {
    return matchesPhonePattern(countryCode, phoneNumber)
}

private fun matchesPhonePattern(countryCode: String?, phoneNumber: String?): Boolean {
    val phone: CharSequence = "+" + countryCode.orEmpty() + phoneNumber
    // The number without country code must have 9 to 12 characters
    val length = phoneNumber?.length ?: 0
    // A null number counts as length 0 and fails. An 8-digit number is also rejected before the
    // pattern check.
    return if (TextUtils.isEmpty(phone)) { false }
    else if (length < 9 || length > 12) { false }
    else Patterns.PHONE.matcher(phone).matches()
}

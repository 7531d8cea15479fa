/*
 * Field-level checks for the registration form, written as String extensions. Each returns a
 * Boolean, except password validation, which returns the list produced by `PasswordValidator`.
 */
package com.gallavex.profile_preferences.validation

import androidx.core.util.PatternsCompat
import com.gallavex.common.date.PasswordValidator
import com.gallavex.common.extensions.isNullOrEmpty
import com.gallavex.profile_preferences.model.FieldVisibility
import java.util.regex.Pattern

fun String.isEmailValid(): Boolean {
    return PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()
}
// Check String is NOT Null Or Empty
fun String.isPromoCodeValid(): Boolean {
    return !isNullOrEmpty(this)
}

/**
 * "0123" passes, because `toIntOrNull` accepts leading zeros and the length is 4; "12a4" fails
 * parsing.
 */
fun String.isAccessCodeValid(): Boolean {
    return this.toIntOrNull() != null && this.length == 4
}

/**
 * Any 16-digit string fits in a Long, so this accepts exactly 16 digits, e.g. "1234567812345678".
 */
fun String.isRewardsCardNumberValid(): Boolean {
    return this.toLongOrNull() != null && this.length == 16
}

fun String.validatePassword(): List<Int> {
    return PasswordValidator().validate(this)
}

/**
 * Rejects the name if either pattern is found anywhere in it, not only if the whole string
 * matches.
 */
fun String.isNameValid(): Boolean {
    return !this.isBlank() && Pattern.compile(PasswordValidator.getNumericRegex()).matcher(this).find()
        .not() && Pattern.compile(PasswordValidator.getSpecialCharList()).matcher(this).find().not()
}
fun String.isPhoneValid(
    visibilityRestriction: Int,
    prefix: String?,
    regex: Pattern
): Boolean {
    // The prefix is used only for the regex match; the length check below counts the number alone.
    val tempNumber = (prefix ?: "") + this

    // Visibility values other than MANDATORY or OPTIONAL skip every check and return true.
    if (visibilityRestriction == FieldVisibility.MANDATORY.getValue()) {
        if (isBlank()) {
            return false
        }
        // "412345678" (9 characters) passes the length check and then must match `regex` together
        // with its prefix.
        if (this.length !in 9..12 || !regex.matcher(tempNumber).matches()) {
            return false
        }
    } else if (visibilityRestriction == FieldVisibility.OPTIONAL.getValue()) {
        if (isBlank()) {
            return true
        }
        if (this.length !in 9..12 || !regex.matcher(tempNumber).matches()) {
            return false
        }
    }
    return true
}

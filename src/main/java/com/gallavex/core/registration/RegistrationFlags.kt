/*
 * Registration settings that Gson reads from JSON: five properties take longer keys, the other
 * five their own names. Because every parameter has a default, Kotlin also emits a no-argument
 * constructor, so keys absent from the JSON stay false or 0.
 */
package com.gallavex.core.registration

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each short property from the longer JSON key named beside it.
 */
data class RegistrationFlags(
    @SerializedName("is2022RegistrationScreenEnabled") val is2022Registration: Boolean = false,
    @SerializedName("isConfirmationEnabled") val isConfirmation: Boolean = false,
    @SerializedName("isPostcodeEnabled") val isPostcode: Boolean = false,
    @SerializedName("phoneNumberState") val phoneNumberState: Int = 0,
    @SerializedName("isLastNameEnabled") val isLastName: Boolean = false,
    val idCodeMandatory: Boolean = false,
    val firstNameMandatory: Boolean = false,
    val lastNameMandatory: Boolean = false,
    val profileAgeMinimum: Int = 0,
    val profileAgeMandatory: Boolean = false
) {
    fun is2022RegistrationScreenEnabled(): Boolean = is2022Registration

    /**
     * Same flag as is2022RegistrationScreenEnabled.
     */
    fun isEnabled(): Boolean = is2022Registration
}

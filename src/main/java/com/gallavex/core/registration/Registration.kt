package com.gallavex.core.registration

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each short property from the longer JSON key named beside it.
 */
data class Registration(
    @SerializedName("is2022RegistrationScreenEnabled") val is2022Registration: Boolean,
    @SerializedName("isConfirmationEnabled") val isConfirmation: Boolean,
    @SerializedName("isPostcodeEnabled") val isPostcode: Boolean,
    @SerializedName("phoneNumberState") val phoneNumberState: Int,
    @SerializedName("isLastNameEnabled") val isLastName: Boolean
)

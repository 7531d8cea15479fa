/*
 * Registration form values in one object; all fields may be null except notificationChannel and
 * gdprAcceptance, which are non-null integers.
 */
package com.gallavex.profile_preferences.model

data class RegisterDetails(
    val accessCode: Int?,
    val rewardCard: Long?,
    val birthDate: String?,
    val notificationChannel: Int,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val mobileCountryCode: String?,
    val mobileNumber: String?,
    val password: String?,
    val postCode: String?,
    val promoCode: String?,
    val gdprAcceptance: Int
)

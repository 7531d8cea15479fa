/*
 * Holds contact channel and content-type preference flags, together with a nullable postcode,
 * country code and phone number.
 */
package com.gallavex.profile_preferences.domain

data class UserPreferences(
    val howAllSelected: Boolean,
    val emailSelected: Boolean,
    val pushSelected: Boolean,
    val smsSelected: Boolean,
    val whatAllSelected: Boolean,
    val whatNewsSelected: Boolean,
    val whatOffersSelected: Boolean,
    val whatPrizesSelected: Boolean,
    val postcode: String?,
    val countryCode: String?,
    val phoneNumber: String?
)

/*
 * Models each step the authentication flow can move to as a sealed value that holds that step's
 * arguments, so a `when` over AuthDestination needs no else branch. The subtypes are data classes
 * compared by value.
 */
package com.gallavex.subway.navigation.auth

import com.gallavex.subway.di.Injectable

/**
 * Destinations of the authentication flow.
 */
sealed class AuthDestination: Injectable {
    /**
     * Both URL fields are nullable, and nothing here requires either one to be set.
     */
    data class Web(
        val dynamicUrl: String?,
        val url: Int?,
    ): AuthDestination()

    /**
     * killActivity is a nullable Boolean, so callers can pass null as well as the false default.
     */
    data class Back(
        val killActivity: Boolean? = false
    ) : AuthDestination()

    data class LegacySignUp(
        val cart: Boolean
    ) : AuthDestination()

    data class VerifyAccount(
        val cart: Boolean?,
        val email: String?,
        val verify: Boolean?,
        val fromRegistration: Boolean?,
        val route: String? = null
    ) : AuthDestination()

    data class Login(
        val cart: Boolean
    ): AuthDestination()

    data class CheckEmail(
        val forPasswordResetOnly: Boolean
    ) : AuthDestination()

    data class SelectPreferences(
        val registration: String?,
        val cart: Boolean?,
        val token: String?,
        val oldUser: Boolean?
    ) : AuthDestination()

    data class Congrats(
        val cart: Boolean,
        val route: String? = null
    ) : AuthDestination()

    data class Home(
        val source: Int
    ) : AuthDestination()

    data class ShowReward(
        val route: String? = null
    ) : AuthDestination()
}

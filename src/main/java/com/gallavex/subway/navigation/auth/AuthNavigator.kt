package com.gallavex.subway.navigation.auth

import android.content.Context

interface AuthNavigator {
    /**
     * killActivity defaults to false and route to null; toLogin has no default but may be null.
     */
    fun toAuth(context: Context, toLogin: Boolean?, killActivity: Boolean? = false, route: String? = null)
    fun toLegacySignUp(cart: Boolean)
    fun toVerifyAccount(cart: Boolean?, email: String?, verify: Boolean?, fromRegistration: Boolean?, route: String?)
    fun toLogin(forPasswordResetOnly: Boolean)
    fun toCheckEmail(cart: Boolean)
    fun toSelectPreferences(registration: String?, cart: Boolean?, token: String?, oldUser: Boolean?)
    fun toCongrats(cart: Boolean?, route: String?)
}

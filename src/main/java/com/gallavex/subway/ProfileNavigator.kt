/*
 * Handles account and sign-in navigation. Most methods swap one fragment into the container that
 * was given at construction. toAuth instead launches AuthActivity. Nullable arguments pass
 * unchanged into each fragment's factory.
 */
package com.gallavex.subway

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.gallavex.core.fragment.replaceFragment
import com.gallavex.core.fragment.startActivity
import com.gallavex.profile_preferences.congratulations.CongratsFragment
import com.gallavex.profile_preferences.forgot_password.SendToEmailFragment
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.profile_preferences.preferences.PreferencesFragment
import com.gallavex.profile_preferences.signup.SignUpFragment
import com.gallavex.profile_preferences.verify_account.presentation.VerifyAccountFragment
import com.gallavex.subway.navigation.auth.AuthNavigator

/**
 * The fragment manager and container id are fixed for the object's life, so every fragment method
 * replaces the same container.
 */
class ProfileNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : AuthNavigator {
    /**
     * isSuccess and message may both be null and go to CongratsFragment as they are.
     */
    override fun toCongrats(isSuccess: Boolean?, message: String?) {
        fragmentManager.replaceFragment(
            containerId,
            CongratsFragment.newInstance(isSuccess, message)
        )
    }

    override fun toCheckEmail(providesUserData: Boolean) {
        // The fragment shown here is SignUpFragment, built with the providesUserData flag.
        val fragment: Fragment = SignUpFragment.newInstance(providesUserData)
        fragmentManager.replaceFragment(containerId, fragment)
    }

    override fun toSelectPreferences(
        emailToken: String?,
        gdprAccepted: Boolean?,
        from: String?,
        forPasswordResetOnly: Boolean?
    ) {
        // All four values, including nulls, go to PreferencesFragment.getInstance in the order
        // declared.
        fragmentManager.replaceFragment(
            containerId,
            PreferencesFragment.getInstance(emailToken, gdprAccepted, from, forPasswordResetOnly)
        )
    }

    override fun toAuth(
        context: Context,
        isLogin: Boolean?,
        forPasswordResetOnly: Boolean?,
        token: String?
    ) = startActivity(
        Intent(
            context,
            AuthActivity::class.java
        ).apply {
            // A null isLogin defaults to true and a null forPasswordResetOnly to false. The token
            // is stored under the "route" extra key, and a null token stays null.
            putExtra("to_login", isLogin ?: true)
            putExtra("for_password_reset_only", forPasswordResetOnly ?: false)
            putExtra("route", token)
        },
        context
    )

    /**
     * The fragment shown here is SendToEmailFragment, not a login screen.
     */
    override fun toLogin(providesUserData: Boolean) =
        fragmentManager.replaceFragment(
            containerId,
            SendToEmailFragment.newInstance(providesUserData)
        )

    /**
     * The fragment shown here is LoginFragment.
     */
    override fun toLegacySignUp(providesUserData: Boolean) {
        fragmentManager.replaceFragment(
            containerId,
            LoginFragment.newInstance(providesUserData)
        )
    }

    override fun toVerifyAccount(
        isSwoooshRegistration: Boolean?,
        from: String?,
        toHome: Boolean?,
        hasNewPassword: Boolean?,
        verificationToken: String?
    ) {
        // The five values are forwarded in the same order as the parameters, so the factory's
        // parameter order must match.
        fragmentManager.replaceFragment(
            containerId,
            VerifyAccountFragment.newInstance(
                isSwoooshRegistration, from, toHome, hasNewPassword, verificationToken
            )
        )
    }

}

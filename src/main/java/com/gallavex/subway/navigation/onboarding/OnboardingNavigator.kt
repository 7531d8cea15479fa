/*
 * Declares the onboarding navigation actions; toOnboarding's uri defaults to null, so callers may
 * leave it out.
 */
package com.gallavex.subway.navigation.onboarding

import android.content.Context
import android.net.Uri

interface OnboardingNavigator {
    fun toOnboarding(context: Context, uri: Uri? = null)
    fun toHome()
    fun toWeb(country: String?)
    fun toCountryPicker()
}

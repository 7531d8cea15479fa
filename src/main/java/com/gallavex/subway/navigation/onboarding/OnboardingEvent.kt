package com.gallavex.subway.navigation.onboarding

import android.net.Uri
import com.gallavex.subway.di.Injectable

internal sealed class OnboardingEvent : Injectable {

    internal object CloseRoute : OnboardingEvent()

    internal data class CountryPickerRoute(val country: String?) : OnboardingEvent()

    /**
     * dynamicLink defaults to null, so HomeRoute() is a valid event without a link.
     */
    internal data class HomeRoute(val dynamicLink: Uri? = null) : OnboardingEvent()

    internal object OnboardingRoute : OnboardingEvent()

    internal data class WebRoute(val baseUrl: String?) : OnboardingEvent()
}

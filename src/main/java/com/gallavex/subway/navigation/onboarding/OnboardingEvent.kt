package com.gallavex.subway.navigation.onboarding

import android.net.Uri
import com.gallavex.subway.di.Injectable

internal sealed class OnboardingEvent : Injectable {

    internal object CloseRoute : OnboardingEvent()

    internal data class ToCountryPicker(val country: String?) : OnboardingEvent()

    /**
     * dynamicLink defaults to null, so ToHome() is a valid event without a link.
     */
    internal data class ToHome(val dynamicLink: Uri? = null) : OnboardingEvent()

    internal object OnboardingRoute : OnboardingEvent()

    internal data class ToWeb(val baseUrl: String?) : OnboardingEvent()
}

package com.gallavex.profile_preferences.bindings

import androidx.fragment.app.FragmentManager
import com.gallavex.core.fragment.replaceFragment
import com.gallavex.core.fragment.replaceFragmentWithTag
import com.gallavex.profile_preferences.contact.ProfilePrefsFragment
import com.gallavex.profile_preferences.messages.presentation.MessagesFragment
import com.gallavex.profile_preferences.more.MoreFragment
import com.gallavex.subway.navigation.webpage.WebNavigator

/**
 * Navigator that replaces the fragment shown in the given container.
 * @param fragmentManager Manager used to replace fragments.
 * @param containerId Fragment container identifier.
 * */
class ProfileNavigator(
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
) : WebNavigator {

    /**
     * Shows the messages screen.
     * */
    override fun close() {
        // Each call puts a new messages screen in the container, whatever is shown there now.
        replaceFragment(
            fragmentManager = fragmentManager,
            containerId = containerId,
            fragment = MessagesFragment.newInstance(),
        )
    }

    /**
     * Shows the profile preferences screen with the given loading state.
     * @param isLoading New loading state.
     * */
    override fun setLoading(isLoading: Boolean?) {
        // A new preferences fragment is created on every call, even when isLoading has not
        // changed.
        replaceFragment(
            fragmentManager = fragmentManager,
            containerId = containerId,
            fragment = ProfilePrefsFragment.newInstance(isLoading),
        )
    }

    /**
     * Shows the More screen under the tag "MORE".
     * */
    override fun refresh() {
        // The "MORE" tag lets the fragment manager find this fragment by that name.
        replaceFragmentWithTag(
            fragmentManager = fragmentManager,
            containerId = containerId,
            fragment = MoreFragment.newInstance(),
            tag = "MORE",
        )
    }
}

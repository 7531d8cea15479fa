/*
 * Builds a two-tab profile screen. onCreateView inflates the view binding, and onViewCreated then
 * uses it to wire the toolbar's back action to the activity's back press and to give TabsView
 * factories for the user profile and contact preferences tabs. Because the binding is set in
 * onCreateView, onViewCreated depends on that call having run first.
 */
package com.gallavex.profile_preferences.contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gallavex.profile_preferences.ProfileConstants
import com.gallavex.profile_preferences.databinding.FragmentProfilePrefsBinding
import com.gallavex.ui.common.tabs.TabsView

class ProfilePrefsFragment : Fragment() {
    /**
     * Stays unset until onCreateView runs, so any read before that throws.
     */
    private lateinit var binding: FragmentProfilePrefsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProfilePrefsBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        binding.toolbar.configure("", onBackClick = { activity?.onBackPressed() })
        // Each tab is given a constructor reference, not an instance, so TabsView decides when to
        // create the tab fragment.
        binding.tabsView.setFragmentsWithTitles(
            this,
            listOf(
                TabsView.FragmentWithTitles(UserProfileFragment::newInstance, ProfileConstants.TAB_TITLE_USER),
                TabsView.FragmentWithTitles(ContactPreferencesFragment::newInstance, ProfileConstants.TAB_TITLE_CONTACT),
            )
        )
    }

    companion object {
        fun newInstance(prefs: Boolean?): ProfilePrefsFragment {
            return ProfilePrefsFragment().apply {
                val bundle = Bundle()
                // A null argument is stored as false, so the "prefs" key is always present in the
                // arguments.
                bundle.putBoolean("prefs", prefs ?: false)
                arguments = bundle
            }
        }
    }
}

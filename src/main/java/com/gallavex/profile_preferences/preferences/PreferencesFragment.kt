/*
 * Hosts the contact-preferences form: it builds the view model from its arguments, binds the form,
 * and forwards the view model's navigation events to the host activity. The view model is created
 * on first access from the registration parsed out of JSON, the old-user flag and the token, so
 * getInstance must supply those arguments. onCreateView hands the view model its callbacks.
 * onViewCreated keeps the view model's LiveData observed for the view's lifetime.
 * onActivityCreated then sets the toolbar and starts loading.
 */
package com.gallavex.profile_preferences.preferences

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.dto.RegistrationDTO
import com.google.gson.Gson
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.profile_preferences.ProfileStrings
import com.gallavex.profile_preferences.databinding.ProfileFormBinding
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * Contact preferences chosen after sign-up (registration, a new member) or on first sign-in of an
 * existing member (an update of the stored member). The host must be an AuthActivity.
 */
class PreferencesFragment : BaseFragment() {

    /**
     * Koin resolves the definition named "preferences". The parameters are positional, so their
     * order must match that definition: registration (null when absent), then the old-user flag
     * (false when absent), then the token.
     */
    private val viewModel: PreferencesViewModel by viewModel(named("preferences")) {
        parametersOf(
            arguments?.getString(ARG_REGISTRATION)?.let { Gson().fromJson(it, RegistrationDTO::class.java) },
            arguments?.getBoolean(ARG_OLD_USER) == true,
            arguments?.getString(ARG_TOKEN)
        )
    }
    private lateinit var binding: ProfileFormBinding
    private var outcomeHandler: OutcomeHandler? = null

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casts the host; an activity that does not implement OutcomeHandler throws
        // ClassCastException here.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileFormBinding.inflate(inflater, container, false)
        binding.setModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // The cart flag from the arguments is stored as submitPending; when it is absent this is
        // false.
        viewModel.submitPending = arguments?.getBoolean(ARG_CART) == true
        // The view model reads the terms state through this lambda when it needs it, rather than
        // holding a copy.
        viewModel.termsAcceptedProvider = { viewModel.termsAccepted.value == true }
        // Casts to BaseActivity only when invoked; the dialog's callback does nothing.
        viewModel.noConnectionAction = { (activity as BaseActivity).showNoConnectionDialog { } }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AuthActivity).setToolbar({ viewModel.onBackPressed() }, ProfileStrings.registrationTitle)
        viewModel.findSelectedCountry()
        // An existing member starts from the preferences stored with the member.
        if (viewModel.isFirstTime()) viewModel.fetchEnquiry()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These observers have empty bodies; observing alone keeps these sources active while the
        // view exists.
        viewModel.postcodeValidation.observe(viewLifecycleOwner) { }
        viewModel.phoneNumberValidation.observe(viewLifecycleOwner) { }
        viewModel.enquiry.observe(viewLifecycleOwner) { }
        viewModel.memberResource.observe(viewLifecycleOwner) { }
        // Each new preferences value is pushed into the form through loadPreferences.
        viewModel.preferences.observe(viewLifecycleOwner) { viewModel.loadPreferences() }
        // The two "all" switches set their group.
        viewModel.allCommunications.observe(viewLifecycleOwner) { all ->
            all?.let { viewModel.setCommunicationsOptIn(it) }
        }
        viewModel.allInfoOptIn.observe(viewLifecycleOwner) { all ->
            all?.let { viewModel.setOffersCompetitionNews(it) }
        }
        // Each event is delivered once; a repeat emission, for example after rotation, yields null
        // and is skipped.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { outcomeHandler?.handleOutcome(it) }
        }
    }

    companion object {
        private const val ARG_REGISTRATION = "registration"
        private const val ARG_CART = "cart"
        private const val ARG_TOKEN = "token"
        private const val ARG_OLD_USER = "old_user"

        /**
         * registration is the sign-up form as JSON (null for an existing member), token the
         * member's access token and oldUser whether an existing member is updated.
         */
        fun getInstance(registration: String?, cart: Boolean?, token: String?, oldUser: Boolean?) =
            PreferencesFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_REGISTRATION, registration)
                    // The nullable flags are stored as plain booleans, so both null and false
                    // become false.
                    putBoolean(ARG_CART, cart == true)
                    putString(ARG_TOKEN, token)
                    putBoolean(ARG_OLD_USER, oldUser == true)
                }
            }
    }
}

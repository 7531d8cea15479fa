/*
 * Runs the first sign-up screen, inside a host activity that must be a BaseActivity, an
 * AuthActivity and an OutcomeHandler at once. onCreateView inflates the binding, binds the view
 * model and passes it the "cart" argument. onActivityCreated copies the view model's params into
 * the host's overlay texts, sets up the host toolbar and tab indicators, and builds the clickable
 * terms text. onViewCreated subscribes to the view model's streams and hands each navigation
 * destination to the OutcomeHandler stored in onAttach. The binding is assigned in onCreateView,
 * so every later step depends on that callback having run first.
 */
package com.gallavex.profile_preferences.signup

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.api.dto.OutcomeDTO
import app.loyalty.model.Country
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.base.hideKeyboard
import com.gallavex.core.config.AppSettings
import com.gallavex.profile_preferences.ProfileStrings
import com.gallavex.profile_preferences.databinding.FragmentSignUpBinding
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.OutcomeHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class SignUpFragment : BaseFragment() {

    /**
     * Koin resolves this under the "sign_up" qualifier, so a module must declare SignUpViewModel
     * with that name.
     */
    private val viewModel: SignUpViewModel by viewModel(named("sign_up"))
    private val settings: AppSettings by inject()
    /**
     * Assigned in onAttach. It is nullable, so a navigation event that arrives while it is unset
     * is dropped rather than crashing.
     */
    private var outcomeHandler: OutcomeHandler? = null
    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSignUpBinding

    private object OptionsObserver : Observer<String> {
        override fun onChanged(t: String) {}
    }

    private object ReadyObserver : Observer<String> {
        override fun onChanged(t: String) {}
    }

    private object WarningObserver : Observer<String> {
        override fun onChanged(t: String) {}
    }


    private object GuestObserver : Observer<String> {
        override fun onChanged(t: String) {}
    }

    private object ValidationObserver : Observer<String> {
        override fun onChanged(t: String) {}
    }

    private object TermsObserver : Observer<String> {
        override fun onChanged(t: String) {}
    }

    private object ErrorObserver : Observer<String> {
        override fun onChanged(t: String) {}
    }


    private object CartObserver : Observer<String> {
        override fun onChanged(t: String) {}
    }

    private object NoticeObserver : Observer<String> {
        override fun onChanged(t: String) {}
    }

    private object NetworkResultObserver : Observer<OutcomeDTO> {
        override fun onChanged(t: OutcomeDTO) {}
    }

    private object ListObserver : Observer<List<Country>> {
        override fun onChanged(t: List<Country>) {}
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.getParams()?.let {
            (activity as BaseActivity).overlayTexts?.putAll(it)
        }
        (activity as AuthActivity).setToolbar(text = if (settings.getRegistration().isEnabled()) ProfileStrings.registrationToolbarText else null,
            onNextClick = {
                hideKeyboard()
                viewModel.onToolbarButtonClick()
            })
        setupSwitchers()
        // Missing params or keys become empty strings through orEmpty, so addSingleLink is never
        // given null.
        val aLink = viewModel.getParams()?.get("page_reg_details_1").orEmpty()
        val bLink = viewModel.getParams()?.get("page_reg_details_link").orEmpty()

        binding.authTerms.text = addSingleLink(aLink, bLink, { viewModel.navigatePolicy() })
        // Link spans only respond to taps with LinkMovementMethod installed. A failure here is
        // logged and does not stop setup.
        try {
            binding.authTerms.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            logger.recordThrowable(e)
        }
        // Hands the view model a function reference it can call later to open the date picker.
        viewModel.setDateRangeSetter(::showDatePicker2)
        viewModel.getParams()?.let {
            (activity as BaseActivity).overlayTexts?.putAll(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentSignUpBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // With no arguments or no "cart" key this is false. newInstance is what writes the key.
        val isFromCart = arguments?.getBoolean("cart") == true
        viewModel.setPlasticCardSelected(isFromCart)
        // Without an owner, LiveData expressions in the layout would not update. Using the view
        // lifecycle stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        logger.logEventWithParams("Registration_Screen_1")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first emission only arms the check; later ones are validated.
        viewModel.password().observe(viewLifecycleOwner, Observer {
            // After the first emission sets passwordArmed, the code never clears it. For emissions
            // "" then "abc", only "abc" is validated.
            if (viewModel.passwordArmed.value == true) {
                viewModel.isPasswordValidFor(it)
            } else {
                viewModel.passwordArmed.value = true
            }
        })
        viewModel.options().observe(viewLifecycleOwner, OptionsObserver)
        viewModel.ready().observe(viewLifecycleOwner, ReadyObserver)
        viewModel.warning().observe(viewLifecycleOwner, WarningObserver)
        viewModel.guest().observe(viewLifecycleOwner, GuestObserver)
        viewModel.validation().observe(viewLifecycleOwner, ValidationObserver)
        viewModel.terms().observe(viewLifecycleOwner, TermsObserver)
        viewModel.error().observe(viewLifecycleOwner, ErrorObserver)
        viewModel.cart().observe(viewLifecycleOwner, CartObserver)
        viewModel.notice().observe(viewLifecycleOwner, NoticeObserver)
        viewModel.networkResult().observe(viewLifecycleOwner, NetworkResultObserver)
        viewModel.countries().observe(viewLifecycleOwner, ListObserver)
        viewModel.navigation().observe(viewLifecycleOwner) {
            // Only a non-null unwrapped destination reaches the handler.
            it.getContentIfNotHandled()?.let { destination ->
                outcomeHandler?.handleOutcome(destination)
            }
        }
    }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Holds the binding and view model so it can switch the indicators to the login tab and tell
     * the view model that no card is selected.
     */
    private class LoginTabClickListener(
        private val binding: FragmentSignUpBinding,
        private val viewModel: SignUpViewModel
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            binding.loginActiveIndicator.visibility = View.VISIBLE
            binding.registrationActiveIndicator.visibility = View.INVISIBLE
            viewModel.onNoCardSelected()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Starts with the registration indicator shown. Only the login tab gets a click listener here.
     */
    private fun setupSwitchers() {
        binding.loginActiveIndicator.visibility = View.INVISIBLE
        binding.registrationActiveIndicator.visibility = View.VISIBLE
        binding.loginTab.setOnClickListener(LoginTabClickListener(binding, viewModel))
    }

    companion object {
        /**
         * Stores the flag under "cart", the key onCreateView reads back.
         */
        fun newInstance(valueFromCart: Boolean): SignUpFragment {
            val fragment = SignUpFragment()
            val args = Bundle()
            args.putBoolean("cart", valueFromCart)
            fragment.arguments = args
            return fragment
        }
    }
}

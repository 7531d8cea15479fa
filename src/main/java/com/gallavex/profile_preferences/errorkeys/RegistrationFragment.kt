/*
 * Runs the sign-up form: it inflates the layout, shows or hides fields according to the view
 * model's registration variant, attaches a validator to each input, and on submit checks every
 * field before passing a RegisterDetails built from the inputs to the view model. Results flow
 * back through LiveData. The country list fills the phone dropdown, and field errors land on the
 * matching input while a generic error opens a dialog. The loading flag toggles a spinner, and the
 * register result goes to the host activity's OutcomeHandler. The host must implement
 * OutcomeHandler and be an AuthActivity, because both are cast without checks.
 */
package com.gallavex.profile_preferences.errorkeys

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.loyalty.model.Country
import com.gallavex.common.base.hideKeyboard
import com.gallavex.common.valueIfEnabled
import com.gallavex.core.analytics.AnalyticsService
import app.payment.resource.Resource
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.profile_preferences.ProfileDrawables
import com.gallavex.profile_preferences.ProfileStrings
import com.gallavex.profile_preferences.databinding.FragmentRegisterBinding
import com.gallavex.profile_preferences.registration.presentation.components.CheckboxTermsAndConditionsView
import com.gallavex.profile_preferences.registration.presentation.components.ContactPreferencesView
import com.gallavex.profile_preferences.validation.isAccessCodeValid
import com.gallavex.profile_preferences.validation.isEmailValid
import com.gallavex.profile_preferences.validation.isNameValid
import com.gallavex.profile_preferences.validation.isPhoneValid
import com.gallavex.profile_preferences.validation.isPromoCodeValid
import com.gallavex.profile_preferences.validation.isRewardsCardNumberValid
import com.gallavex.profile_preferences.model.FieldVisibility
import com.gallavex.profile_preferences.model.RegisterDetails
import com.gallavex.profile_preferences.errorkeys.RegisterViewModel.RegisterError
import com.gallavex.profile_preferences.validation.validatePassword
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.OutcomeHandler
import com.gallavex.ui.common.CalendarInputField
import com.gallavex.ui.common.textfield.DropdownInputField
import com.gallavex.ui.common.textfield.InputField
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Screen for user sign up.
 */
class RegistrationFragment : Fragment() {

    private val viewModel by viewModel<RegisterViewModel>()
    private val coreService by inject<KeyValueStore>()
    private val analytics by inject<AnalyticsService>()
    /**
     * Created on first use, which only happens inside the password validator after a non-null
     * context check, so the builder never receives a null context from that path.
     */
    private val helper by lazy { ValidationMessageBuilder(context, coreService) }
    /**
     * Set in onAttach; kept nullable so the result observer can use a safe call.
     */
    private var outcomeHandler: OutcomeHandler? = null

    companion object RegistrationFragmentFactory {
        /**
         * Stores the cart flag under "cart", which onViewCreated reads back and forwards to
         * validateAndRegisterUser as isFromCart.
         */
        fun newInstance(cart: Boolean) = RegistrationFragment().apply {
            arguments = Bundle().apply {
                putBoolean("cart", cart)
            }
        }
    }

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRegisterBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }

    // Register Toolbar title
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The toolbar's next action hides the keyboard and records the exit event; the cast
        // requires an AuthActivity host.
        super.onActivityCreated(savedInstanceState)
        (activity as AuthActivity).setToolbar(text = ProfileStrings.registrationTitle,
            onNextClick = {
                hideKeyboard()
                viewModel.trackExitScreen()
            })
    }

    /**
     * Inflates the registration layout
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRegisterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen logs another screen view.
        analytics.recordScreenView(activity?.localClassName, RegistrationFragment::class.java.name)
    }

    override fun onStart() {
        super.onStart()
        // Fires on every start, including when the app comes back from the background.
        viewModel.trackEvent("Registration_Screen_1")
    }

    /**
     * Initial UI setup for components used in registration screen
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only SUCCESS updates the dropdown; any other status leaves the current items as they
        // are.
        viewModel.countries.observe(viewLifecycleOwner, Observer { resource ->
            if (resource.status == Resource.Status.SUCCESS) {
                // Null countries are dropped, and null data becomes an empty list through orEmpty
                // below.
                val dropdownItems = resource.data?.let { it.filterNotNull() }?.map { country ->
                    DropdownInputField.DropdownItem(getFlagResId(country), country.name, country.mobileCode, country.abbr)
                }
                binding.phoneInput.setItems(dropdownItems.orEmpty())
                // Preselects the entry whose abbr equals the view model's countryCode, for example
                // the entry with abbr "nl" when countryCode is "nl".
                binding.phoneInput.setPreselectedString { it.abbr == viewModel.countryCode }
            }
        })
        viewModel.registerResult.observe(viewLifecycleOwner, Observer {
            // Forwards the outcome only when getContentIfNotHandled returns non-null content.
            it.getContentIfNotHandled()?.let { case -> outcomeHandler?.handleOutcome(case) }
        })
        viewModel.errorState.observe(viewLifecycleOwner, Observer {
            // Each field-specific error is shown on its own input; DefaultError goes to a dialog
            // instead.
            when (it) {
                is RegisterError.AccessCodeError -> binding.accessCodeInput.showError(it.errorMsg)
                is RegisterError.CardNumberError -> binding.cardNumberInput.showError(it.errorMsg)
                is RegisterError.EmailError -> binding.emailInput.showError(it.errorMsg)
                is RegisterError.InvalidPromoError ->  binding.promoCodeInput.showError(it.errorMsg)
                is RegisterError.DefaultError -> showErrorDialog(it.errorMsg)
            }
        })
        viewModel.loading.observe(viewLifecycleOwner, { isLoading ->
            binding.loadingSpinner.visibility = if (isLoading) View.VISIBLE else View.GONE
        })
        // Setting up the text fields
        binding.lastNameInput.visibility =
                if (viewModel.registrationVariant.isLastName) View.VISIBLE else View.GONE
        // One flag drives both confirmation fields, and hidden fields are skipped by
        // findInvalidFields because it only checks visible InputFields.
        binding.emailConfirmationInput.visibility =
                if (viewModel.registrationVariant.isConfirmation) View.VISIBLE else View.GONE
        binding.passwordConfirmationInput.visibility =
                if (viewModel.registrationVariant.isConfirmation) View.VISIBLE else View.GONE
        // The state is compared with each FieldVisibility's getValue(); if nothing matches, the
        // phone field keeps its layout visibility and label.
        when (viewModel.registrationVariant.phoneNumberState) {
            FieldVisibility.HIDDEN.getValue() -> binding.phoneInput.visibility = View.GONE
            FieldVisibility.OPTIONAL.getValue() -> {
                binding.phoneInput.visibility = View.VISIBLE
                binding.phoneInput.setLabelRes(ProfileStrings.phoneLabelOptional)
            }
            FieldVisibility.MANDATORY.getValue() -> {
                binding.phoneInput.visibility = View.VISIBLE
                binding.phoneInput.setLabelRes(ProfileStrings.phoneLabelMandatory)
            }
        }
        // The promo field is validated and submitted only while the switch is on: hidden inputs
        // are skipped on submit, and collectFormData gates the code on isChecked.
        binding.promoCodeSwitch.setOnClickListener {
            viewModel.trackPromoToggle(binding.promoCodeSwitch.isChecked)
            val visibility = if (binding.promoCodeSwitch.isChecked) View.VISIBLE else View.GONE
            binding.promoCodeInput.visibility = visibility
        }
        binding.titleText.setOnClickListener {
            viewModel.loadPolicy()
        }
        // Tracker event for change in contact preferences
        binding.contactPreferenceView.onPreferencesCheckedSelected = ContactPreferencesView.OnPreferencesCheckedListener {
            viewModel.trackFirstTimeAllInfo(it)
        }
        // Collect registration details and request register action in view model
        val isFromCart: Boolean = arguments?.getBoolean("cart", false) ?: false
        binding.submitButton.setOnClickListener {
            // The list follows the form's order, so focus moves to the topmost field that failed.
            val invalidFields: List<View> = findInvalidFields()
            if (invalidFields.isEmpty()) {
                viewModel.validateAndRegisterUser(collectFormData(), isFromCart)
            } else invalidFields.first().requestFocus(View.FOCUS_UP)
        }
        binding.rewardsCardSwitch.setOnClickListener {
            viewModel.trackCardToggle(binding.rewardsCardSwitch.isChecked)
            val languageCode = viewModel.countryCode
            // Picks the rewards card artwork from the current countryCode each time the switch is
            // toggled.
            binding.avatarImage.setImageResource(getLanguageResId(languageCode))

            // Show the rewards card fields only while the switch is on
            val visibility = if (binding.rewardsCardSwitch.isChecked) View.VISIBLE else View.GONE
            binding.rewardsCardGroup.visibility = visibility
        }

        binding.termsAndConditionsCheckbox.setupTermsLinks(
            navigateToTermsAndConditionsCallback = viewModel::loadTerms,
            navigateToPrivacyPolicyCallback = viewModel::loadPolicy
        )
        bindValidators()
        installTouchHandler()
        viewModel.loadCountries()
    }

    /**
     * Resolves a drawable named after the lowercased abbr, for example "DE" maps to "de".
     * getIdentifier returns 0 when no such drawable exists, and a null abbr also yields 0.
     */
    private fun getFlagResId(country: Country): Int =
        country.abbr?.let { requireContext().resources.getIdentifier(it.lowercase(Locale.ROOT), "drawable",
            requireContext().packageName) } ?: 0

    /**
     * Maps user input to register details model
     * @return filled register details using the user inputs and selections inside registration
     */
    private fun collectFormData(): RegisterDetails {
        val isContactChecked = binding.contactPreferenceView.isChecked
        val isRewardsCardEnabled = binding.rewardsCardSwitch.isChecked
        // toIntOrNull turns non-numeric or overflowing text into null; "12345678901" exceeds Int's
        // 2147483647 and becomes null.
        val accessCode: Int? = binding.accessCodeInput.getText().valueIfEnabled(isRewardsCardEnabled)?.toIntOrNull()
        val cardNumber: Long? =
            binding.cardNumberInput.getText().valueIfEnabled(isRewardsCardEnabled)?.toLongOrNull()
        // Birth date and postcode are both tied to whether any contact preference is selected.
        val birthDate: String? = binding.contactPreferenceView.getBirthDate().valueIfEnabled(
            (binding.contactPreferenceView).hasAnySelection()
        )
        // Arguments are positional, so their order must match the RegisterDetails constructor. The
        // contact flag is passed as 1 or 0 in two positions.
        return RegisterDetails(
            accessCode,
            cardNumber,
            birthDate,
            if (isContactChecked) 1 else 0,
            binding.emailInput.getTextOrNull(),
            binding.firstNameInput.getText(),
            binding.lastNameInput.getTextOrNull().valueIfEnabled(viewModel.registrationVariant.isLastName),
            binding.phoneInput.getSelectedString().valueIfEnabled(viewModel.registrationVariant.phoneNumberState != FieldVisibility.HIDDEN.getValue()),
            binding.phoneInput.getTextOrNull().valueIfEnabled(viewModel.registrationVariant.phoneNumberState != FieldVisibility.HIDDEN.getValue()),
            binding.passwordInput.getText(),
            (binding.contactPreferenceView).getPostCode().valueIfEnabled((binding.contactPreferenceView).hasAnySelection()),
            binding.promoCodeInput.getTextOrNull().valueIfEnabled(binding.promoCodeSwitch.isChecked),
            if (isContactChecked) 1 else 0
        )
    }

    private fun getLanguageResId(languageCode: String?): Int {
        // Both "de" and "at" share the German card; any other code, including null, gets the
        // default image.
        return when (languageCode) {
            "fi" -> ProfileDrawables.rewardsCardFi
            "de", "at" -> ProfileDrawables.rewardsCardDe
            "se" -> ProfileDrawables.rewardsCardSe
            "nl" -> ProfileDrawables.rewardsCardNl
            "fr" -> ProfileDrawables.rewardsCardFr
            else -> ProfileDrawables.rewardsCardDefault
        }
    }

    /**
     * Dynamic setup of view model assisted validators for input fields
     */
    private fun bindValidators() {
        // Each lambda returns true when the text is valid and false otherwise, as the password
        // validator's return values show.
        binding.firstNameInput.setOnError { it.isNameValid() }
        binding.lastNameInput.setOnError { it.isNameValid() }
        binding.emailInput.setOnError { it.isEmailValid() }
        binding.emailConfirmationInput.setOnError { binding.emailInput.getText().trim() == it.trim() }
        binding.passwordInput.setOnError {
            val passwordErrors = it.validatePassword()
            when {
                passwordErrors.isEmpty() -> true
                else -> {
                    // The detailed message is set only when a context is attached, but the result
                    // is false either way.
                    if (context != null) binding.passwordInput.setErrorMessage(helper.buildErrorMessage(
                        passwordErrors)
                    )
                    false
                }
            }
        }
        // Unlike the email check, there is no trimming, so a trailing space makes the confirmation
        // fail.
        binding.passwordConfirmationInput.setOnError { binding.passwordInput.getText() == it }
        binding.phoneInput.setOnError {
            // Validation depends on the phone state, the selected country and Android's
            // Patterns.PHONE.
            it.isPhoneValid(viewModel.registrationVariant.phoneNumberState,
                binding.phoneInput.getSelectedString(),
                Patterns.PHONE)
        }
        binding.cardNumberInput.setOnError { it.isRewardsCardNumberValid() }
        binding.accessCodeInput.setOnError { it.isAccessCodeValid() }
        binding.promoCodeInput.setOnError { it.isPromoCodeValid() }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun installTouchHandler() {
        // The listener receives the view it is attached to, the root. Unless that view is a plain
        // InputField, the keyboard is hidden and focus cleared. The event is then passed to
        // onTouchEvent, whose result is returned as the consumed flag.
        binding.root.setOnTouchListener { view, motionEvent ->
            if (view !is InputField || view is CalendarInputField) {
                hideKeyboard()
                binding.root.clearFocus()
            }
            view.onTouchEvent(motionEvent)
        }
    }

    private fun showErrorDialog(message: String?) {
        // A null message shows nothing at all.
        if (message != null) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setPositiveButton(ProfileStrings.ok) { dialog, _ -> dialog.dismiss() }
            builder.setMessage(message)
            val alertDialog: AlertDialog = builder.create()
            alertDialog.show()
        }
    }

    /**
     * Checks every field of the form and shows the errors of the invalid ones
     * @return list of views that has caused invalid states in the screen
     */
    private fun findInvalidFields(): List<View> {
        // The order of this list decides which invalid field receives focus on submit.
        val allInputFields = listOf(
            binding.firstNameInput,
            binding.lastNameInput,
            binding.phoneInput,
            binding.emailInput,
            binding.emailConfirmationInput,
            binding.passwordInput,
            binding.passwordConfirmationInput,
            binding.promoCodeInput,
            binding.cardNumberInput,
            binding.accessCodeInput,
            binding.contactPreferenceView,
            binding.termsAndConditionsCheckbox
        )
        val invalidFields = mutableListOf<View>()
        allInputFields.forEach {
            // showErrorIfInvalid displays the error and returns true for invalid text; hidden
            // InputFields are not checked.
            if (it is InputField && it.visibility == View.VISIBLE) {
                val isInvalid = it.showErrorIfInvalid(it.getText())
                if (isInvalid) invalidFields.add(it)
            }
            // A contact preference selection is required no matter how the view is shown, and the
            // terms checkbox must be ticked.
            if (it is ContactPreferencesView && !it.hasAnySelection()) {
                invalidFields.add(it)
                it.showRadioError()
            }
            if (it is CheckboxTermsAndConditionsView && !it.tncChecked) {
                invalidFields.add(it)
                it.showError()
            }
        }
        // Every failing field has already shown its error here, not only the first one.
        return invalidFields
    }
}

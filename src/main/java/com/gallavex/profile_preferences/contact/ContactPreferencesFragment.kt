/*
 * Shows and edits a member's contact preferences: email, app push and SMS switches, an "all"
 * switch, a phone field with country dial codes, and a postcode. Data from ProfileViewModel
 * LiveData, observed in onViewCreated, prefills the switches and fields. Listeners attached in
 * onActivityCreated send tracking calls when the user changes a switch. The save button packs the
 * current switch states and phone input into UserPreferences for updatePreferences.
 * onCheckedChanged keeps the explanation texts and the phone field in step with the switches.
 */
package com.gallavex.profile_preferences.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import app.loyalty.Member
import app.loyalty.model.Country
import app.payment.resource.Resource
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.Event
import com.gallavex.profile_preferences.ProfileStrings
import com.gallavex.profile_preferences.databinding.FragmentUserPrefsBinding
import com.gallavex.profile_preferences.domain.UserPreferences
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.webpage.WebEvent
import com.gallavex.ui.common.textfield.DropdownInputField
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.util.Locale

class ContactPreferencesFragment : BaseFragment(), CompoundButton.OnCheckedChangeListener {
    companion object Factory {
        /**
         * Builds the fragment with an empty arguments bundle.
         */
        fun newInstance() = ContactPreferencesFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Assigned in onCreateView, so any access before that throws.
     */
    private lateinit var binding: FragmentUserPrefsBinding

    /**
     * Holds the last non-null member from memberDetails. It supplies the postcode on save, which
     * stays null until the first member arrives.
     */
    private var userDetails : Member? = null

    /**
     * Resolved through Koin on first use, which is in onCreateView when isNetworkAvailable is
     * assigned.
     */
    private val viewModel by lazy {
        getViewModel(clazz = ProfileViewModel::class)
    }


    private var outcomeHandler: OutcomeHandler? = null

    // Resolves the drawable named after the country's abbreviation
    private fun getDrawableResId(country: Country): Int? {
        // Gives null when the abbreviation or context is missing, and Android's getIdentifier
        // gives 0 when no drawable has that name.
        return context?.resources?.getIdentifier(
            country.abbr?.lowercase(Locale.ROOT) ?: return null,
            "drawable",
            context?.packageName
        )
    }

    override fun getViewModel(): BaseViewModel = viewModel

    private fun updateExplanationVisibility(visible: Boolean, init: Boolean = false) {
        // With visible=false and init=false, the details texts are hidden and the no-explanation
        // text is shown; with init=true, the no-explanation text stays hidden as well.
        binding.postcodeExplanation.visibility = if(visible) View.VISIBLE else View.GONE
        binding.contactPreferencesMoreDetailsTitle.visibility = if(visible) View.VISIBLE else View.GONE
        binding.contactPreferencesMoreDetailsTitle.visibility = if(visible) View.VISIBLE else View.GONE
        binding.contactPreferencesNoExplaination.visibility = if(init || visible) View.GONE else View.VISIBLE

    }

    private fun isAnyContactMethodChecked(): Boolean {
        // True as soon as any one of the four switches is on.
        return binding.switcherContactMethodEmail.isChecked || binding.switcherContactMethodAppPush.isChecked || binding.switcherContactMethodSms.isChecked || binding.switcherContactMethodAll.isChecked
    }

    private fun bindListeners() {

        binding.saveButton.setOnClickListener {
            viewModel.updatePreferences(
                UserPreferences(
                    binding.switcherContactMethodAll.isChecked,
                    binding.switcherContactMethodEmail.isChecked,
                    binding.switcherContactMethodAppPush.isChecked,
                    binding.switcherContactMethodSms.isChecked,
                    isAnyContactMethodChecked(), isAnyContactMethodChecked(), isAnyContactMethodChecked(), isAnyContactMethodChecked(),
                    userDetails?.postCode,
                    binding.userPhone.getSelectedString(),
                    binding.userPhone.getText()
                )
            )
        }

        binding.termsAndConditions.setOnClickListener {
            viewModel.openTermsAndConditions()
        }

        // Setting isChecked from code fires onCheckedChanged on the three switches but not their
        // click listeners, so only the all-change is tracked here.
        binding.switcherContactMethodAll.setOnClickListener {
            binding.switcherContactMethodEmail.isChecked = binding.switcherContactMethodAll.isChecked
            binding.switcherContactMethodAppPush.isChecked = binding.switcherContactMethodAll.isChecked
            binding.switcherContactMethodSms.isChecked = binding.switcherContactMethodAll.isChecked
            viewModel.trackAllCommsChange(binding.switcherContactMethodAll.isChecked)
        }

        binding.switcherContactMethodEmail.setOnClickListener {
            viewModel.trackEmailChange(binding.switcherContactMethodEmail.isChecked)
        }
        binding.switcherContactMethodEmail.setOnCheckedChangeListener(this)

        binding.switcherContactMethodAppPush.setOnClickListener {
            viewModel.trackNotifChange(binding.switcherContactMethodAppPush.isChecked)
        }
        binding.switcherContactMethodAppPush.setOnCheckedChangeListener(this)

        binding.switcherContactMethodSms.setOnClickListener {
            viewModel.trackMobileChange(binding.switcherContactMethodSms.isChecked)
        }
        binding.switcherContactMethodSms.setOnCheckedChangeListener(this)

        // Validation is handed to isValidPhone with the selected dial-code string and the value
        // the field passes in.
        binding.userPhone.setOnError { viewModel.isValidPhone(binding.userPhone.getSelectedString(), it) }




    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logger.logEventWithParams("Your_Preferences_Screen")

        // After the no-connection dialog, the member is fetched again only if the device is then
        // connected.
        viewModel.onNoConnection = { (activity as BaseActivity).showNoConnectionDialog { if(isConnected()) { viewModel.fetchMember() } } }

        // A null message id becomes an empty title.
        viewModel.errorHandler = { id, callback -> showSuccessModal(callback,
            title = id ?: "",
            firstCTA = getString(ProfileStrings.errorDialogButton))
        }

        bindListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        updateExplanationVisibility(visible = isAnyContactMethodChecked())

        // The phone field follows only the SMS switch.
        if (buttonView == binding.switcherContactMethodSms) {
            binding.userPhone.visibility = if(isChecked) View.VISIBLE else View.GONE
        }

        // Runs after updateExplanationVisibility, so the postcode explanation ends up following
        // whether any channel is still on.
        binding.postcodeExplanation.visibility = if(isAnyContactMethodChecked()) View.VISIBLE else View.GONE

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserPrefsBinding.inflate(inflater, container, false)
        // Set before the view is returned, so the view model can ask about connectivity from its
        // first load.
        viewModel.isNetworkAvailable = { isConnected() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first.
        viewModel.reloadIfNeeded()
    }

    /**
     * Passes an event on only when getContentIfNotHandled returns content, so one event is not
     * handled twice.
     */
    private val navigationObserver = Observer<Event<WebEvent>> { event ->
        ((event.getContentIfNotHandled())?.let { outcomeHandler?.handleOutcome(it) })
    }

    /**
     * Observed on sessionExpired: it applies the given toolbar theme (0 when null), then calls
     * onSessionExpired.
     */
    private val noConnectionObserver = Observer<Int?> {
        (activity as BaseActivity).setToolbarTheme(it?:0)
        (activity as BaseActivity).onSessionExpired()
    }


    override fun onStart() {
        super.onStart()
        logger.logEventWithParams("Your_Details_Load")
    }

    /**
     * The spinner shows only for LOADING, and null or any other status hides it.
     */
    private val loadingStateObserver = Observer<Resource.Status?> {
        binding.loading.visibility = View.GONE
        if(it == Resource.Status.LOADING) {
            binding.loading.visibility = View.VISIBLE
        }
        else {
            binding.loading.visibility = View.GONE
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.sessionExpired.observe(viewLifecycleOwner, noConnectionObserver)
        viewModel.memberDetails.observe(viewLifecycleOwner, Observer<Member?> {

            if(it != null)  {
               userDetails = it
                binding.userPostcode.setPrefilledText(it.postCode ?: "")
                binding.userPhone.setPrefilledText(it.mobile ?:"")
                binding.userPhone.setPreselectedString { country -> country.mobileCountryCode == it.mobileCountryCode }
                // A channel counts as on unless its value is exactly 0, so null means on; for
                // example, channelEmail=0 turns email off, and a null channelEmail leaves it on.
                binding.switcherContactMethodEmail.isChecked = it.channelEmail == null || it.channelEmail != 0
                binding.switcherContactMethodSms.isChecked = it.channelSMS == null || it.channelSMS != 0
                binding.switcherContactMethodAppPush.isChecked = it.channelApp == null || it.channelApp != 0
                // "All" is on only when all three channels count as on.
                binding.switcherContactMethodAll.isChecked = (it.channelEmail == null || it.channelEmail != 0) && (it.channelApp == null || it.channelApp != 0) && (it.channelSMS == null || it.channelSMS != 0)
                viewModel.markSuccess()
            }

            // init=true keeps the no-explanation text hidden even when nothing is checked. Setting
            // switches above can already have shown it through onCheckedChanged once listeners are
            // attached.
            updateExplanationVisibility(visible = isAnyContactMethodChecked(), init = true)
        })

        // Update results are observed and discarded.
        viewModel.updateResult.observe(viewLifecycleOwner, NoopObserver)


        viewModel.countries.observe(viewLifecycleOwner, Observer<List<Country?>?> {
            // A null list gives an empty dropdown, null countries are dropped, and basketReset
            // runs after every emission.
            binding.userPhone.setItems(it?.filterNotNull()?.map { country -> DropdownInputField.DropdownItem(getDrawableResId(country), country.name, country.mobileCode) } ?: emptyList())
            viewModel.basketReset() })

        viewModel.loadingState.observe(viewLifecycleOwner, loadingStateObserver)

        viewModel.webEvents.observe(viewLifecycleOwner, navigationObserver)

    }

}

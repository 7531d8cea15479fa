/*
 * Shows and edits a member's first name, last name and email through a ProfileViewModel that is
 * shared with the hosting activity. The view model gets callbacks for lost connectivity, errors
 * and a live network check. Its LiveData prefill the fields and drive the loading indicator and
 * the toolbar theme. One-shot web events from it are passed on to the activity's OutcomeHandler.
 * The host activity must be both a BaseActivity and an OutcomeHandler, because it is cast to each.
 */
package com.gallavex.profile_preferences.contact

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.lifecycle.Observer
import app.payment.resource.Resource
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.profile_preferences.ProfileStrings
import com.gallavex.profile_preferences.databinding.FragmentUserProfileBinding
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserProfileFragment : BaseFragment() {

    // Shared with the hosting activity
    private val viewModel: ProfileViewModel by sharedViewModel()

    /**
     * Assigned in onAttach, which runs before any observer below can deliver a web event.
     */
    private var outcomeHandler: OutcomeHandler? = null

    /**
     * Inflated in onCreateView; setupErrorValidators in onActivityCreated depends on this, since
     * that callback runs after the view exists.
     */
    private lateinit var binding: FragmentUserProfileBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.onNoConnection = {
            (activity as BaseActivity).showNoConnectionDialog {
                // The retry refetches the member only if a connection is back, so a retry while
                // still offline does nothing.
                if (isConnected()) {
                    viewModel.fetchMember()
                }
            }
        }

        // Errors reuse the success modal: the message becomes the title (a null message becomes
        // empty), and the label is a fixed dialog-title string.
        viewModel.errorHandler = { message, buttonClick ->
            showSuccessModal(
                    callback = buttonClick,
                    title = message.orEmpty(),
                    label = getString(ProfileStrings.dialogTitle),
                    firstCTA = getString(ProfileStrings.ok)
            )
        }
        logger.logEventWithParams("Your_Details_Screen")
        viewModel.basketReset()
        setupErrorValidators()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentUserProfileBinding.inflate(inflater, container, false)

        // Passes a function reference, so the view model checks connectivity each time it asks,
        // not once here.
        viewModel.isNetworkAvailable = ::isConnected
        setupButtons()
        setupDeleteAccount()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.reloadIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        logger.logEventWithParams("Your_Details_Load")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null theme falls back to 0, and every emission also calls onSessionExpired on the
        // activity.
        viewModel.toolbarTheme.observe(viewLifecycleOwner, Observer {
            (activity as BaseActivity).setToolbarTheme(it ?: 0)
            (activity as BaseActivity).onSessionExpired()
        })
        viewModel.memberDetails.observe(viewLifecycleOwner, Observer {
            it?.run {
                // Only non-null, non-empty values are written, so a missing field keeps whatever
                // text it already shows.
                lastName?.takeIf { it.isNotEmpty() }?.let {
                    binding.lastName.setPrefilledText(it)
                }

                firstName?.takeIf { it.isNotEmpty() }?.let {
                    binding.firstName.setPrefilledText(it)
                }

                email?.takeIf { it.isNotEmpty() }?.let {
                    binding.email.setPrefilledText(it)
                }
            }
            // Runs on every emission, including a null one.
            viewModel.markSuccess()
        })

        viewModel.updateResult.observe(viewLifecycleOwner, Observer { })
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            // Only LOADING shows the indicator; any other status, including null, hides it.
            if (it == Resource.Status.LOADING) {
                binding.loading.visibility = View.VISIBLE
            } else {
                binding.loading.visibility = View.GONE
            }
        })
        viewModel.webEvents.observe(viewLifecycleOwner, Observer {
            // Only content not yet handled is forwarded, so a re-delivered event is not handled
            // twice.
            it.getContentIfNotHandled()?.let {
                outcomeHandler?.handleOutcome(it)
            }
        })
    }

    override fun getViewModel(): BaseViewModel = viewModel

    companion object {
        fun newInstance(): UserProfileFragment {
            val fragment = UserProfileFragment()
            // The arguments bundle is empty.
            val bundle = Bundle()

            fragment.arguments = bundle

            return fragment
        }
    }

    private fun setupDeleteAccount() {
        val url = viewModel.params?.get("delete_account_URL")
        // The link is hidden if the button has no text or the URL is missing or invalid (null
        // fails isValidUrl). Otherwise a click notifies the view model and then opens the URL with
        // ACTION_VIEW.
        if (binding.deleteAccount.text.isNullOrEmpty() || !URLUtil.isValidUrl(url)) {
            binding.deleteAccount.visibility = View.GONE
        } else {
            binding.deleteAccount.setOnClickListener {
                viewModel.openDeleteAccount()
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity?.startActivity(intent)
            }
        }
    }

    private fun setupButtons() {
        binding.termsAndConditions.setOnClickListener {
            viewModel.openTermsAndConditions()
        }
        binding.updateButton.setOnClickListener {
            // Only first and last name are sent; the email field is never read back.
            viewModel.updateDetails(
                    firstName = binding.firstName.getText(),
                    lastName = binding.lastName.getText()
            )
        }
        binding.forgotPasswordButton.setOnClickListener {
            viewModel.forgotPassword()
        }
    }

    private fun setupErrorValidators() {
        // Both name fields use the same isValidName rule.
        binding.firstName.setOnError {
            viewModel.isValidName(it)
        }

        binding.lastName.setOnError {
            viewModel.isValidName(it)
        }
    }
}

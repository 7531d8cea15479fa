/*
 * Runs the account activation and verification screen. It reads flags from the arguments bundle
 * that newInstance builds and hands them to the view model together with UI callbacks for dialogs,
 * finishing the activity, the connectivity check and associating the install with Kumulos. It
 * observes the view model's results and forwards unhandled response events to the host's
 * OutcomeHandler. The host activity must be an OutcomeHandler, a BaseActivity and an AuthActivity,
 * or the casts throw. One back lambda, built in onActivityCreated, serves both the progress back
 * action and the view model's onDismiss.
 */
package com.gallavex.profile_preferences.verify_account.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kumulos.android.Kumulos
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.base.hideKeyboard
import com.gallavex.profile_preferences.ProfileStrings
import com.gallavex.profile_preferences.databinding.FragmentVerifyAccountBinding
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.OutcomeHandler
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class VerifyAccountFragment : BaseFragment() {
    private val viewModel: VerifyAccountViewModel by viewModel(named("send_code"))
    private var outcomeHandler: OutcomeHandler? = null
    private lateinit var binding: FragmentVerifyAccountBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host doesn't implement OutcomeHandler; the stored handler
        // receives response events in onViewCreated.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentVerifyAccountBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // A missing bundle or missing key gives false.
        viewModel.verificationMode = arguments?.getBoolean(ARG_CART, false) ?: false
        viewModel.deepLinkTarget = arguments?.getString("route")
        viewModel.successCallback = {
            activity?.finish()
        }
        // The dialog is posted with runOnUiThread, so the view model may call this from any
        // thread.
        viewModel.resendDialogAction = { callback, message, positiveButton ->
            activity?.runOnUiThread { showSuccessModal(callback, title = message, firstCTA = positiveButton) }
        }
        viewModel.canSubmit = ::isConnected
        viewModel.noConnectionAction = {
            (activity as BaseActivity).showNoConnectionDialog {
            }
        }
        viewModel.errorCallback = { message, callback ->
            activity?.runOnUiThread {
                showSuccessModal(
                    callback,
                    title = message ?: "",
                    firstCTA = getString(ProfileStrings.ok)
                )
            }
        }

        // The install is tied to the result's string form, with the email sent as a JSON
        // attribute.
        viewModel.onActivated = { result, email ->
            val info = JSONObject().apply {
                put("email", email)
            }
            Kumulos.associateUserWithInstall(context, result.toString(), info)
        }

        // With no arguments this becomes null. The back lambda then finishes at once, as it does
        // for true. The progress bar shows only when the user came from registration and verify is
        // explicitly false.
        viewModel.verificationActive.value = arguments?.getBoolean("verify")
        (activity as BaseActivity).setProgressVisible(
            arguments?.getBoolean("from_registration") == true && arguments?.getBoolean("verify") == false
        )
        viewModel.navigationCallback = { hideKeyboard() }
        // A missing email falls back to the placeholder address.
        viewModel.accountToken = arguments?.getString("email") ?: "name@example.com"
        binding.lifecycleOwner = viewLifecycleOwner
        // The resend dialog shows as soon as the view is created, with a no-op callback. Missing
        // params give an empty title and button text.
        viewModel.resendDialogAction.invoke(
            {},
            viewModel.params?.get("resend_code_delay") ?: "",
            viewModel.params?.get("ios_key_ok") ?: ""
        )
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as AuthActivity).hideBackButton()
        (activity as AuthActivity).setToolbar(text = ProfileStrings.activation_screen_title)

        // Only an explicit false asks for confirmation before leaving. The callback given to the
        // modal finishes the activity. True or null finishes at once.
        val back: () -> Unit = {
            if (viewModel.verificationActive.value == false) {
                val negativeAction: () -> Unit = {
                    activity?.finish()
                }
                val message = viewModel.params?.get("responses_activation_login_prompt") ?: ""
                val positive = viewModel.params?.get("action_yes") ?: ""
                val negative = viewModel.params?.get("action_no") ?: ""
                showSuccessModal(
                    negativeAction,
                    title = message,
                    firstCTA = positive,
                    secondCTA = negative
                )
            } else {
                activity?.finish()
            }
        }
        (activity as BaseActivity).setProgressBackAction(back)
        viewModel.onDismiss = back
    }

    override fun onStart() {
        super.onStart()
        // An explicit false logs the activation screen; true or no arguments log the verification
        // screen.
        if (arguments?.getBoolean("verify") == false) {
            logger.logEventWithParams("Activation_Screen")
        } else {
            logger.logEventWithParams("Verification_Screen")
        }

    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The no-op observers only keep these LiveData active while the view lives.
        viewModel.activationResult.observe(viewLifecycleOwner) {
        }
        viewModel.resendResult.observe(viewLifecycleOwner) {
        }

        // An event's content is forwarded only if it hasn't been handled, so a redelivered event
        // isn't acted on twice.
        viewModel.responseEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { outcomeHandler?.handleOutcome(it) }
        }
    }

    override fun onDestroy() {
        (activity as BaseActivity).setProgressVisible(false)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        private const val ARG_CART = "cart"

        fun newInstance(
            cart: Boolean?,
            email: String?,
            verify: Boolean?,
            from_registration: Boolean?,
            route: String?
        ) =
            VerifyAccountFragment().apply {
                // Nulls get defaults: newInstance(null, null, null, null, null) yields cart false,
                // the placeholder email, verify true, from_registration false and a null route,
                // which is a verification screen with no progress bar.
                arguments = Bundle().apply {
                    putBoolean(ARG_CART, cart == true)
                    putString("email", email ?: "name@example.com")
                    putBoolean("verify", verify ?: true)
                    putBoolean("from_registration", from_registration ?: false)
                    putString("route", route)
                }
            }
    }
}

/*
 * Hosts an email password-reset form whose layout is data-bound to SendToEmailViewModel. A single
 * boolean in the creation arguments is read in onActivityCreated and drives both the toolbar
 * callback and the view model's exitAction through updateConnectionState. onCreateView gives the
 * view model lambdas for the connectivity check and for showing the success modal. onViewCreated
 * observes the view model's LiveData and forwards loading events to the host activity's
 * OutcomeHandler, which onAttach stores.
 */
package com.gallavex.profile_preferences.forgot_password

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.dto.ResponseDTO
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.profile_preferences.ProfileConstants
import com.gallavex.profile_preferences.databinding.FragmentSendToEmailBinding
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.OutcomeHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class SendToEmailFragment : BaseFragment(){

    companion object {
        /**
         * The flag goes into the arguments Bundle so it survives when the framework recreates the
         * fragment through its no-argument constructor.
         */
        fun newInstance(showResetRequestOnly: Boolean): SendToEmailFragment {
            val args = Bundle().apply {
                putBoolean(ARG_SHOW_ONLY_RESET_REQUEST, showResetRequestOnly)
            }
            return SendToEmailFragment().apply { arguments = args }
        }

        private const val ARG_SHOW_ONLY_RESET_REQUEST = "for_password_reset_only"
    }

    private val viewModel: SendToEmailViewModel by viewModel(named("send_email"))
    private var outcomeHandler: OutcomeHandler? = null

    private lateinit var binding: FragmentSendToEmailBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // If the arguments or the key are missing, this falls back to false, the same as
        // newInstance(false).
        val showOnlyResetRequest: Boolean =
            arguments?.getBoolean(ARG_SHOW_ONLY_RESET_REQUEST, false) ?: false

        (activity as AuthActivity).setToolbar(
        { updateConnectionState(showOnlyResetRequest) },
        ProfileConstants.TAG
    )
        viewModel.exitAction = { updateConnectionState(showOnlyResetRequest) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSendToEmailBinding.inflate(inflater, container, false)
        binding.setModel(viewModel)
        viewModel.canSubmit = { isConnected() }
        // Both texts are looked up in getParams() under fixed keys, and they are null when the
        // params are null.
        viewModel.retryAction = { exitAction ->
            showSuccessModal(
                exitAction,
                title = viewModel.getParams()?.get("responses_success_email"),
                firstCTA = viewModel.getParams()?.get("responses_to_login"))
        }
        // With a lifecycle owner set, LiveData used in layout expressions updates the views and
        // stops when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onStart() {
        super.onStart()
        
        logger.logEventWithParams("Login_Forgot_Password_Load")
    }

    /**
     * Registering this observer makes the observed LiveData active for the view's lifecycle, while
     * every emitted value is ignored.
     */
    private object NoOpStringObserver : Observer<String> {
        override fun onChanged(value: String?) {
        }
    }

    private object NoOpStatusObserver : Observer<ResponseDTO> {
        override fun onChanged(value: ResponseDTO?) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.emailChanges.observe(viewLifecycleOwner, NoOpStringObserver)

        viewModel.getResetResultLiveData().observe(viewLifecycleOwner, NoOpStatusObserver)

        // Only non-null content from getContentIfNotHandled reaches the host's handleOutcome; a
        // null result is dropped.
        viewModel.loadingState.observe(viewLifecycleOwner, Observer {
            val contentIfNotHandled = it.getContentIfNotHandled()
            if (contentIfNotHandled != null) outcomeHandler?.handleOutcome(contentIfNotHandled)
        })
    }

    /**
     * This passes the flag straight through, so true calls setLoading(true) and false calls
     * setLoading(false).
     */
    private fun updateConnectionState(showOnlyResetRequest: Boolean) {
        if (showOnlyResetRequest) {
            viewModel.setLoading(true)
        }
        else {
            viewModel.setLoading(false)
        }
    }
}

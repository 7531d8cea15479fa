/*
 * Runs the login screen by binding LoginViewModel (qualifier "sign_in") to the inflated layout and
 * handing it values from the fragment: the rememberMe flag from the arguments, a connectivity
 * check, the app version name and a generated client id. onAttach takes the host activity as the
 * OutcomeHandler. onCreateView creates the binding that updateIndicators needs later in
 * onActivityCreated. onViewCreated subscribes to the view model's LiveData, and its navigation
 * events go back to the activity through the OutcomeHandler.
 */
package com.gallavex.profile_preferences.login.presentation

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.base.generateDeviceId
import com.gallavex.common.base.hideKeyboard
import com.gallavex.common.date.Event
import com.gallavex.core.config.AppSettings
import com.gallavex.profile_preferences.ProfileStrings
import com.gallavex.profile_preferences.databinding.FragmentLoginBinding
import com.gallavex.subway.AuthActivity
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.auth.AuthDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class LoginFragment : BaseFragment() {
    private val viewModel by viewModel<LoginViewModel>(named("sign_in"))
    private lateinit var binding: FragmentLoginBinding
    private val connectivity: AppSettings by inject()

    /**
     * If registration is disabled, the whole switcher is hidden. Otherwise login starts as the
     * active indicator, and a footer tap swaps the two indicators and hides progress.
     */
    private fun updateIndicators() {
        binding.apply {
            if (!connectivity.getRegistration().isEnabled()) {
                screenSwitcher.visibility = View.GONE
            } else {
                loginActiveIndicator.visibility = View.VISIBLE
                registrationActiveIndicator.visibility = View.INVISIBLE
                footerLayout.setOnClickListener {
                    loginActiveIndicator.visibility = View.INVISIBLE
                    registrationActiveIndicator.visibility = View.VISIBLE
                    viewModel.hideProgress()
                }
            }
        }
    }

    /**
     * Nullable so that navigation events arriving without a handler are skipped by the safe call
     * in onViewCreated.
     */
    private var outcomeHandler: OutcomeHandler? = null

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
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // A missing arguments bundle and a missing "cart" key both give false.
        viewModel.rememberMe = arguments?.getBoolean("cart", false) ?: false
        // A method reference rather than a value, so connectivity is checked each time the view
        // model calls it.
        viewModel.canSignIn = this::isConnected
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.params?.let {
            (activity as BaseActivity).overlayTexts?.putAll(it)
        }
        (activity as AuthActivity).setToolbar(
            {
                hideKeyboard()
                viewModel.onExitLoginScreen()
            },
            if (!connectivity.getRegistration().isEnabled()) ProfileStrings.loginTitle else null
        )
        updateIndicators()
        viewModel.onExitAction = {
            (activity as BaseActivity).showNoConnectionDialog { }
        }
        // deviceId receives the app's version name, which can be null. If the package lookup
        // fails, the exception is logged and deviceId keeps its previous value.
        try {
            val pInfo: PackageInfo? =
                requireContext().packageManager.getPackageInfo(requireActivity().packageName, 0)
            val version = pInfo?.versionName
            viewModel.deviceId = version
        } catch (e: PackageManager.NameNotFoundException) {
            logger.recordThrowable(e)
        }
        viewModel.clientId = generateDeviceId()
        viewModel.params?.let {
            (activity as BaseActivity).overlayTexts?.putAll(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Logged on every start, so returning to the screen logs the event again.
        logger.logEventWithParams("Login_Load")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Empty observers keep these sources active while the view exists
        viewModel.usernameLiveData.observe(viewLifecycleOwner) { }
        viewModel.passwordLiveData.observe(viewLifecycleOwner) { }
        viewModel.loginResult.observe(viewLifecycleOwner) { }
        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            Observer { event: Event<AuthDestination> ->
                event.getContentIfNotHandled()?.let {
                    outcomeHandler?.handleOutcome(it)
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The flag is stored under "cart", which onCreateView reads into rememberMe.
         */
        fun newInstance(cart: Boolean): LoginFragment {
            val fragment = LoginFragment()
            val args = Bundle()
            args.putBoolean("cart", cart); fragment.arguments = args; return fragment
        }
    }

    /**
     * Exposes the same view model instance to BaseFragment.
     */
    override fun getViewModel(): BaseViewModel = viewModel
}

/*
 * Hosts the sign-in flow in a single fragment container, picking the first screen from intent
 * extras once remote config arrives and passing navigation outcomes to an injected FlowRouter.
 * onCreate inflates the binding, observes the config and then asks for a refresh. When the config
 * arrives on a fresh launch, showStartFragment adds the start screen and stores the "route" extra.
 * handleOutcome later copies that stored route onto some destinations before routing them. A back
 * press is handled according to the fragment in the container: it routes a destination, shows a
 * leave-confirmation overlay, or finishes.
 */
package com.gallavex.subway

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.date.LocaleManager
import com.gallavex.profile_preferences.congratulations.CongratsFragment
import com.gallavex.profile_preferences.databinding.ActivityAuthBinding
import com.gallavex.profile_preferences.errorkeys.RegistrationFragment
import com.gallavex.profile_preferences.forgot_password.SendToEmailFragment
import com.gallavex.profile_preferences.login.presentation.LoginFragment
import com.gallavex.profile_preferences.preferences.PreferencesFragment
import com.gallavex.profile_preferences.signup.SignUpFragment
import com.gallavex.subway.navigation.UIDestination
import com.gallavex.subway.navigation.auth.AuthDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf

class AuthActivity : BaseActivity(), AuthHost {

    private lateinit var binding: ActivityAuthBinding
    /**
     * Stays null until showStartFragment reads the extras, and stays null if there is no "route"
     * extra.
     */
    private var route: String? = null

    // Parameters handed to the injected router: fragment manager, container id and this host.
    private val navigatorParameters: DefinitionParameters by lazy {
        // Built lazily because it reads binding, so the router must not be used before onCreate
        // inflates the layout. The trailing null is passed as the fourth parameter.
        parametersOf(
            supportFragmentManager,
            binding.fragmentHolder.id,
            this,
            null
        )
    }
    private val outcomeChannel: FlowRouter by inject { navigatorParameters }
    private val viewModel: RemoteConfigViewModel by viewModel()

    override fun handleOutcome(uiDestination: UIDestination) {
        // Only Congrats, ShowReward and VerifyAccount get the stored route. Every other
        // destination is routed unchanged.
        val uiDestinationUpdated = when (uiDestination) {
            is AuthDestination.Congrats -> uiDestination.copy(route = route)
            is AuthDestination.ShowReward -> uiDestination.copy(route)
            is AuthDestination.VerifyAccount -> uiDestination.copy(route = route)
            else -> uiDestination
        }
        outcomeChannel.handleOutcome(uiDestinationUpdated)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the context before super so the activity's resources resolve in the saved locale.
        val context = LocaleManager.applySavedLocale(newBase)
        super.attachBaseContext(context)
    }

    override fun handleBackPress() {
        val currentFragment = supportFragmentManager.findFragmentById(binding.fragmentHolder.id)
        // CongratsFragment ignores back. With an open bottom sheet, PreferencesFragment goes to
        // Login(false) instead of Back. Any other fragment, or an empty container, finishes the
        // activity.
        when (currentFragment) {
            is SendToEmailFragment -> handleOutcome(AuthDestination.Back())
            is CongratsFragment -> {}
            is PreferencesFragment -> {
                if (isBottomSheetOpen()) {
                    handleOutcome(AuthDestination.Login(false))
                } else {
                    handleOutcome(AuthDestination.Back())
                }
            }
            is LoginFragment, is SignUpFragment -> setSureVisible(true)
            else -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel.config.observe(this, Observer {
            // After recreation the FragmentManager restores the existing fragment, so the start
            // screen is added only on a fresh launch.
            if (savedInstanceState == null) {
                showStartFragment(intent.extras, it.is2022RegistrationScreenEnabled())
            }
        })
        // Called after the observer is registered, so the refreshed config reaches it.
        viewModel.refreshConfig()
    }

    fun hideBackButton() {
        binding.mainHeader.binding.backIcon.visibility = View.INVISIBLE
    }

    fun setToolbar(
        back: () -> Unit = { setSureVisible(true) },
        text: Int? = null,
        onNextClick: (() -> Unit)? = null
    ) {

        // With no text the title is empty. Both variants run onNextClick before back.
        if (text == null)
            binding.mainHeader.configure("", onBackClick = {
                onNextClick?.invoke()
                back()
            }
            )
        else
            binding.mainHeader.configureWithTranslation(text, onBackClick = {
                onNextClick?.invoke()
                back()
            }
            )
    }

    /**
     * Listeners are set again on every call. Cancel finishes the activity and submit hides the
     * overlay.
     */
    private fun setSureVisible(isSureShown: Boolean) {
        binding.sureContainer.visibility = if (isSureShown) View.VISIBLE else View.GONE
        binding.cancelButton.setOnClickListener {
            finish()
        }
        binding.submitButton.setOnClickListener {
            setSureVisible(false)
        }
    }

    private fun showStartFragment(intentExtras: Bundle?, withCart: Boolean) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        route = intentExtras?.getString("route")
        // Checks run in order, so the reset branch needs to_login=true. For example,
        // {to_login=true, for_password_reset_only=true} gives SendToEmailFragment, while
        // {for_password_reset_only=true} alone gives sign-up because a missing to_login reads as
        // false. Null extras give LoginFragment with cart false.
        if (intentExtras != null
            && !intentExtras.getBoolean("to_login")
        ) {
            val fragment =
                if (withCart)
                    RegistrationFragment.newInstance(intentExtras.getBoolean("cart"))
                else
                    SignUpFragment.newInstance(intentExtras.getBoolean("cart"))
            fragmentTransaction.add(
                binding.fragmentHolder.id,
                fragment
            )
            fragmentTransaction.commit()
        } else if (intentExtras != null
            && intentExtras.getBoolean("for_password_reset_only")
        ) {
            val fragment = SendToEmailFragment.newInstance(true)
            fragmentTransaction.add(
                binding.fragmentHolder.id,
                fragment
            )
            fragmentTransaction.commit()
        } else {
            val loginFragment =
                LoginFragment.newInstance(
                    intentExtras?.getBoolean("cart")
                        ?: false
                )
            fragmentTransaction.add(
                binding.fragmentHolder.id,
                loginFragment
            )
            fragmentTransaction.commit()
        }
    }
}

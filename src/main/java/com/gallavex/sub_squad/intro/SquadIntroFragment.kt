/*
 * Shows the squad intro screen and connects its view model to the host activity and to modal
 * dialogs. onCreateView inflates the binding and gives the view model lambdas for network checks,
 * location requests and dialogs; onViewCreated subscribes to its LiveData; onActivityCreated adds
 * the finish and no-connection handlers and fills the preference message. Navigation leaves
 * through the activity, which onAttach casts to OutcomeHandler. onResume starts the view model's
 * refresh timer and onPause cancels and clears it.
 */
package com.gallavex.sub_squad.intro

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.extensions.setupSnackBar
import com.gallavex.sub_squad.Colors
import com.gallavex.sub_squad.databinding.FragmentSubSquad1Binding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.destinations.NavDestination
import org.koin.androidx.viewmodel.ext.android.viewModel

class SquadIntroFragment : BaseFragment() {
    companion object {
        /**
         * The arguments Bundle is empty, so arguments is non-null but carries no values.
         */
        fun newInstance(): SquadIntroFragment {

            return SquadIntroFragment().apply {
                arguments = Bundle()
            }

        }
    }


    /**
     * Set in onAttach; the ?. calls below skip navigation while it is null.
     */
    private var outcomeHandler: OutcomeHandler? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // OutcomeHandler.
        outcomeHandler = activity as OutcomeHandler
    }

    private val viewModel: SubSquadViewModel by viewModel()

    private lateinit var binding: FragmentSubSquad1Binding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.onFinish = {
            outcomeHandler?.onOutcome(NavDestination.ToHomeTab)
        }

        // Missing params or keys fall back to empty text, so addSingleLink always gets two
        // non-null strings.
        val subsquadCopyText = viewModel.params?.get("page_subsquad_copy") ?: ""
        val subsquadLinkText = viewModel.params?.get("page_subsquad_preference_link") ?: ""

        // show the copy text with the preference link inside it
        val subsquadCopyTextInstance =
            addSingleLink(
                subsquadCopyText,
                subsquadLinkText,
                { viewModel.showPreferencePage() },
                Colors.secondColor
            )
        binding.prefsMessage.text = subsquadCopyTextInstance

        // make the link clickable
        try {
            binding.prefsMessage.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            // A failure here is recorded and swallowed, so the rest of the setup still runs.
            logger.recordThrowable(e)
        }

        // The dialog's callback rechecks connectivity first; if still offline it returns without
        // reauthorizing or reloading.
        viewModel.onNoConnection = {
            (activity as BaseActivity).showNoConnectionDialog {
                if (isConnected()) {
                    viewModel.checkAuthorized()
                    viewModel.reloadIfNeeded()
                }
            }
        }
        viewModel.basketReset(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        binding = FragmentSubSquad1Binding.inflate(inflater, container, false)
        // Binding the view model and, below, the view lifecycle owner lets layout expressions read
        // its LiveData and stop updating once the view is destroyed.
        binding.viewModel = viewModel

        // Back in the toolbar returns to the intro step through the view model.
        binding.toolbar.configure(onBackClick = { viewModel.showIntro() })

        viewModel.isNetworkAvailable = { isConnected() }
        // The view model supplies the confirm and cancel actions; the fragment only shows the
        // dialog.
        viewModel.dialogLauncher = { params, onConfirm, onCancel -> this.showNotificationsModal(params, onConfirm, onCancel) }

        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.requestCurrentLocation = { fetchLocation(it) }

        // The dialog is posted to the UI thread. If the activity is gone, nothing is shown. The
        // single button only closes the dialog.
        viewModel.onLocationsClosed = {
            activity?.runOnUiThread {
                showSuccessModal(
                    callback = NoOpAction,
                    title = viewModel.params?.get("mobileOrderLastOrders"),
                    firstCTA = viewModel.params?.get("mobileOrderContinue")
                )
            }
        }

        // Either button clears storeClosed before acting: confirm goes to onboarding, cancel
        // rechecks the selected location.
        viewModel.onStoreClosed = {
            activity?.runOnUiThread {
                showSuccessModal(
                    callback = {
                        viewModel.storeClosed = false
                        viewModel.showOnboarding()
                    },
                    cancelCallback = {
                        viewModel.storeClosed = false
                        viewModel.checkSelectedLocation()
                    },
                    title = viewModel.params?.get("mobileOrderUnfortunetly"),
                    firstCTA = viewModel.params?.get("mobileOrderChange"),
                    secondCTA = viewModel.params?.get("ios_key_cancel"),
                    displayCloseBtn = false
                )
            }
        }

        setupSnackBar(this, viewModel.getMessages(), 0)

        return binding.root
    }

    /**
     * Despite their names, title and body are the confirm and cancel callbacks; missing texts
     * become empty strings, except the cancel label, which may be passed as null.
     */
    private fun showNotificationsModal(
        params: Map<String, String>?,
        title: () -> Unit,
        body: () -> Unit
    ) {
        showSuccessModal(
            callback = title,
            cancelCallback = body,
            title = params?.get("responses_preferenceopt_subsquad") ?: "",
            firstCTA = params?.get("page_pref_toggle_2") ?: "",
            secondCTA = params?.get("ios_key_cancel")
        )
    }

    /**
     * Cancels and drops the refresh timer while the screen is not in the foreground; onResume
     * starts it again.
     */
    override fun onPause() {
        viewModel.refreshTimer?.cancel()
        viewModel.refreshTimer = null
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
        // On each return the selected location is rechecked before the timer starts and data
        // reloads.
        viewModel.checkSelectedLocation()
        viewModel.startRefreshTimer()
        viewModel.reloadIfNeeded()
    }

    override fun getViewModel(): BaseViewModel = viewModel


    override fun onStart() {
        super.onStart()

        // Logged on every start, including returns from the background.
        logger.logEventWithParams("Rewards_Introduction")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These three observers ignore their values; only the subscriptions, tied to the view
        // lifecycle, have effect.
        viewModel.locations.observe(viewLifecycleOwner, ListObserver
        )

        viewModel.slots.observe(viewLifecycleOwner, ConfigObserver
        )


        viewModel.routeEvents.observe(viewLifecycleOwner) {
            // Only content not yet handled is forwarded to the host as a navigation outcome.
            it.getContentIfNotHandled()?.let { outcomeHandler?.onOutcome(it) }

        }

        viewModel.memberData.observe(viewLifecycleOwner, StateObserver)
    }

}

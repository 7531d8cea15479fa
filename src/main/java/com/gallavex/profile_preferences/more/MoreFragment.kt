/*
 * Drives a data-bound menu screen around MoreViewModel. It gives the view model callbacks that
 * open the host activity's dialogs, and it observes the view model's LiveData to set the toolbar
 * greeting and to pass navigation events to the activity, which it casts to OutcomeHandler.
 * onActivityCreated follows a pending lastScreenName, sets the version text and, once authorized,
 * fetches data and builds the menu. A feedback form opened by id is shown as a dialog, and a local
 * close broadcast removes it again while the fragment is resumed.
 */
package com.gallavex.profile_preferences.more

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.feedback.model.FeedbackManager
import app.feedback.model.FormCallback
import com.kumulos.android.Kumulos
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.profile_preferences.R
import com.gallavex.profile_preferences.databinding.FragmentMoreBinding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.destinations.NavDestination
import com.gallavex.ui.common.TranslationResolver
import com.lorrovia.sdk.ubform.sdk.form.FormFragmentProvider
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreFragment :
    BaseFragment() {
    private val viewModel: MoreViewModel by viewModel()
    private val tracker: KeyValueStore by inject()
    private lateinit var binding: FragmentMoreBinding
    private var outcomeHandler: OutcomeHandler? = null
    /**
     * Holds the form dialog shown in onSubmit until the close broadcast removes it.
     */
    private var feedbackDialog: DialogFragment? = null

    /**
     * Looked up through requireContext on each access, so it can only be used while the fragment
     * is attached.
     */
    private val localBroadcastManager: LocalBroadcastManager
        get() = LocalBroadcastManager.getInstance(requireContext())

    private val closeFormReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.lorrovia.closeForm") {
                // With no dialog showing, the broadcast is ignored; clearing the field stops a
                // second broadcast from removing the same fragment again.
                feedbackDialog?.let {
                    requireActivity().supportFragmentManager.beginTransaction().remove(it).commit()
                    feedbackDialog = null
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.params?.let {
            (activity as BaseActivity).overlayTexts?.putAll(it)
        }
        viewModel.reloadIfNeeded()

        // Paired with the unregister in onPause, so the receiver is live only while the fragment
        // is resumed.
        localBroadcastManager.registerReceiver(
            closeFormReceiver,
            IntentFilter("com.lorrovia.closeForm")
        )

        viewModel.member
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An observer, even an empty one, keeps this LiveData active for the view's lifetime; the
        // deny action later reads its value.
        viewModel.unreadCountLive.observe(viewLifecycleOwner, Observer { })

        viewModel.eventsLiveData.observe(viewLifecycleOwner, Observer {
            // A null result skips navigation.
            it.getContentIfNotHandled()?.let { handler ->
                outcomeHandler?.navigate(handler)
            }
        })
        viewModel.memberLiveData.observe(viewLifecycleOwner, Observer {
            // For example, a translated greeting "Hello" and firstName "Ana" give the title "Hello
            // Ana"; a null member clears the title.
            it?.let {
                binding.toolbar.setUpToolbar(
                    "${
                        TranslationResolver.translate(
                            tracker,
                            resources.getString(R.string.more_greeting)
                        )
                    } ${it.firstName}"
                )
            } ?: binding.toolbar.setUpToolbar(null)
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement OutcomeHandler, or this cast throws
        // ClassCastException.
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onPause() {
        super.onPause()
        localBroadcastManager.unregisterReceiver(closeFormReceiver)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.params?.let {
            (activity as BaseActivity).overlayTexts?.putAll(it)
        }
        (activity as BaseActivity).onSessionExpired()
        // The name is cleared before routing, so the redirect runs once; any other value is left
        // untouched.
        when ((activity as BaseActivity).lastScreenName) {
            "Details" -> {
                (activity as BaseActivity).lastScreenName = null
                viewModel.showProfilePreferences()
            }
            "Messages" -> {
                (activity as BaseActivity).lastScreenName = null
                viewModel.showMyMessages()
            }
        }
        viewModel.setOnHomeNavigation {
            outcomeHandler?.navigate(NavDestination.ToHomeTab)
        }

        try {
            val pInfo = context?.packageManager?.getPackageInfo(requireActivity().packageName, 0)
            // For example, versionName "3.2" and versionCode 45 give "3.2(45)/Android/".
            viewModel.setCountryText("${pInfo?.versionName}(${pInfo?.versionCode})/Android/")
        } catch (e: PackageManager.NameNotFoundException) {
            // On failure the exception is only logged and the text stays unset.
            logger.recordThrowable(e)
        }

        // Menu setup runs after fetchData, and only once authorization succeeds.
        viewModel.checkAuthorizedThen {
            viewModel.fetchData()
            viewModel.setupMenu()
        }
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMoreBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // OR keeps the existing paint flags and adds underlining.
        binding.statusText.paintFlags =
            binding.statusText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        viewModel.menuModel.layoutManager = LinearLayoutManager(activity)
        viewModel.setConfirmDenyHandler { confirm, deny ->
            (activity as BaseActivity).showConfirmDialog(true, confirm, deny)
        }
        viewModel.setOnCloseAction {
            (activity as BaseActivity).showAuthDialog(
                viewModel.params,
                viewModel::login,
                viewModel::auth,
                viewModel::toWebTutorial,
                onDismiss = null
            )
        }
        // Passes the unread count to the toolbar theme, with 0 when there is no value yet.
        viewModel.setOnDenyAction {
            (activity as BaseActivity).toolbarTheme = viewModel.unreadCountLive.value ?: 0
            (activity as BaseActivity).onSessionExpired()
        }
        viewModel.setOnConfirmAction {
            Kumulos.clearUserAssociation(requireContext())
        }
        (activity as BaseActivity).dismissAction = {
            viewModel.fetchData()
        }
        binding.lifecycleOwner = viewLifecycleOwner
        // The form is fetched by id; only onSubmit acts, and closing or an error does nothing.
        viewModel.setOnMessageListener { id ->
            FeedbackManager.showFeedbackForm(requireContext())
            FeedbackManager.attachToFragments(requireActivity().supportFragmentManager)

            FeedbackManager.showFormById(id, callback = object : FormCallback {
                override fun onSubmit(form: FormFragmentProvider) {
                    // Stored so that closeFormReceiver can remove this dialog later.
                    feedbackDialog = form.getFragment()
                    form.getFragment().setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FeedbackDialogTheme)
                    form.getFragment().show(
                        requireActivity().supportFragmentManager,
                        "FeedbackDialogFragment"
                    )
                }

                override fun onClose() {}
                override fun onError(message: String?) {}
            })
        }

        return binding.root
    }

    companion object MoreFragmentFactory {
        fun newInstance(): MoreFragment {
            val fragment = MoreFragment()
            // Always attaches an empty arguments bundle.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}

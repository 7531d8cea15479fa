/*
 * Drives the inbox messages screen by connecting the view model's LiveData to a data-bound layout
 * and the host activity. The binding is created in onCreateView, the toolbar theme, message list
 * and web-event observers are attached in onViewCreated, and the list layout manager is set with a
 * first fetch in onActivityCreated. Resume asks the view model to reload, start logs a load event,
 * and stop resets the toolbar theme. The host activity must be both an OutcomeHandler and a
 * BaseActivity, because the code casts to each.
 */
package com.gallavex.profile_preferences.messages.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.loyalty.InboxMessage
import com.gallavex.common.base.BaseActivity
import com.gallavex.common.base.BaseFragment
import com.gallavex.common.base.BaseViewModel
import com.gallavex.common.date.Event
import com.gallavex.profile_preferences.ProfileStrings
import com.gallavex.profile_preferences.databinding.FragmentMessagesBinding
import com.gallavex.subway.OutcomeHandler
import com.gallavex.subway.navigation.webpage.WebEvent
import io.sulek.ssml.SSMLLinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessagesFragment : BaseFragment() {
    private lateinit var binding: FragmentMessagesBinding
    // Koin view model lookup with an empty parameter definition
    private val viewModel: MessagesViewModel by viewModel()
    /**
     * Set in onAttach by casting the host activity, which throws if the activity does not
     * implement OutcomeHandler.
     */
    private var outcomeHandler: OutcomeHandler? = null

    override fun getViewModel(): BaseViewModel  = viewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The context is non-null after onAttach; if this ran while detached, the !! would throw.
        viewModel.tracker.layoutManager =
            SSMLLinearLayoutManager(context!!)
        // The view model gets basketReset(false) before fetchMessages, so the reset runs ahead of
        // the first load.
        viewModel.basketReset(false)
        viewModel.fetchMessages()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        outcomeHandler = activity as OutcomeHandler
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMessagesBinding.inflate(inflater,container,false)
        binding.setViewModel(viewModel)
        binding.toolbar.configureWithTranslation(ProfileStrings.messagesTitle, onBackClick = {
            viewModel.postDefaultEvent()
        })
        // Tying bindings to the view lifecycle lets LiveData used in the layout stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.reloadIfNeeded()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning from the background logs the load again.
        logger.logEventWithParams("My_Messages_Load")
    }

    override fun onStop() {
        (activity as BaseActivity).setToolbarTheme(0)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.toolbarTheme.observe(viewLifecycleOwner, Observer<Int?> {
            (activity as BaseActivity).setToolbarTheme(it ?: 0)
            (activity as BaseActivity).onSessionExpired()
        })
        viewModel.messages.observe(viewLifecycleOwner, Observer<List<InboxMessage>?> {
            viewModel.adapter?.updateData(it)
        })
        viewModel.eventMessage.observe(viewLifecycleOwner, Observer<Event<out WebEvent>> {
            // A null from getContentIfNotHandled skips the handler, and so does an outcomeHandler
            // that is still null.
            it.getContentIfNotHandled()?.let { event ->
                outcomeHandler?.onOutcome(event)
            }
        })

    }

    companion object {
        fun newInstance() = MessagesFragment().apply {
            arguments = Bundle()
        }
    }
}

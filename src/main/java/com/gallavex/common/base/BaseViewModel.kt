package com.gallavex.common.base

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import app.loyalty.SlotSelection
import app.navigation.NavigationEvent
import com.gallavex.common.date.Event

/**
 * Holds view-assigned callbacks and exposes messages and navigation as Event-wrapped LiveData, so
 * each emission can be consumed once.
 */
abstract class BaseViewModel : ViewModel() {
    var itemClickListener: ((SlotSelection) -> Unit)? = null
    var itemSelectionListener: ((SlotSelection, Boolean) -> Unit)? = null
    var canNavigateBack: (() -> Boolean)? = null
    private val messages = MutableLiveData<Event<String>>()
    private val mutableNavigationEvents = MutableLiveData<Event<NavigationEvent>>()
    val navigationEvents: LiveData<Event<NavigationEvent>> = mutableNavigationEvents
    private val params: MutableMap<String, String> = mutableMapOf()

    /**
     * Defaults are no-ops, so these can be invoked safely before a view assigns real handlers.
     */
    var dismissAction: () -> Unit = {}
    var titleAction: (String) -> Unit = {}
    var dialogHandler: (
        String?, String?, String?, String?, () -> Unit, () -> Unit, (() -> Unit)?
    ) -> Unit =
        { _, _, _, _, _, _, _ -> }
    var confirmDialogHandler: (
        String?, String?, String?, String?, () -> Unit, () -> Unit, (() -> Unit)?, Boolean
    ) -> Unit =
        { _, _, _, _, _, _, _, _ -> }

    /**
     * Subclasses post through this; observers get only the read-only view from getMessages.
     */
    protected fun getMutableMessages(): MutableLiveData<Event<String>> {
        return messages
    }

    fun getParams(): Map<String, String> {
        return params
    }

    fun getMessages(): LiveData<Event<String>> {
        return messages
    }

    /**
     * Uses LiveData.setValue, so it must be called on the main thread.
     */
    open fun navigateBack(killActivity: Boolean = false, result: Intent? = null) {
        mutableNavigationEvents.value = Event(
            NavigationEvent.NavigateBack(killActivity = killActivity, result = result)
        )
    }

    /**
     * With killActivity true, the observer is told to finish the activity as part of this
     * navigation.
     */
    fun navigate(directions: NavDirections, killActivity: Boolean = false) {
        mutableNavigationEvents.value = Event(NavigationEvent.NavigateTo(directions, killActivity))
    }
}

/*
 * Holds the shared state and callbacks that screens wire into their view models, and turns
 * navigation and error requests into LiveData events. Messages and navigation requests are wrapped
 * in Event and pushed into private MutableLiveData, and screens observe them through getMessages
 * and navigationEvents. Dialogs, titles and connectivity checks go through function-typed fields
 * that start as no-ops (or false) until a screen assigns them. The translations map is one object
 * reached under several property and getter names.
 */
package com.gallavex.common.base

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import app.loyalty.SlotSelection
import app.navigation.NavigationEvent
import com.gallavex.common.date.Event

abstract class BaseViewModel : ViewModel() {
    var itemClickListener: ((SlotSelection) -> Unit)? = null
    var itemSelectionListener: ((SlotSelection?, Boolean) -> Unit)? = null
    var canNavigateBack: (() -> Boolean)? = null
    private val messages = MutableLiveData<Event<String>>()
    private val mutableNavigationEvents = MutableLiveData<Event<NavigationEvent>>()
    /**
     * Read-only view of the navigation stream; only navigate and navigateBack write to it.
     */
    val navigationEvents: LiveData<Event<NavigationEvent>> = mutableNavigationEvents

    /**
     * The screen's texts (translation key → text), merged from the shared translations; the same
     * map under every name the screens use for it.
     */
    @get:JvmName("translationsMap")
    var translations: MutableMap<String, String>? = mutableMapOf()
    /**
     * The next three properties are aliases with no storage of their own: they hand back the
     * translations map itself, so changes made through one show up through all of them.
     */
    @get:JvmName("paramsMap")
    val params: MutableMap<String, String>?
        get() = translations
    @get:JvmName("translationMapValue")
    val translationMap: MutableMap<String, String>?
        get() = translations
    val localizedStrings: MutableMap<String, String>?
        get() = translations

    /**
     * Starts at false, so observers see "not loading" before anything sets it.
     */
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * The slot-selection listener, under the name the order screens call it by.
     */
    var onSlotSelectionChanged: ((SlotSelection?, Boolean) -> Unit)?
        get() = itemSelectionListener
        set(value) {
            itemSelectionListener = value
        }
    var isOrderInProgress: (() -> Boolean)? = null

    var isNetworkAvailable: () -> Boolean = { false }
    val isUserLoggedIn: () -> Boolean
        get() = isNetworkAvailable

    var onNoConnection: () -> Unit = {}

    var dismissAction: () -> Unit = {}
    var titleAction: (String) -> Unit = {}
    /**
     * The seven-argument form without the close-button flag; getErrorDialog hands this one out.
     */
    var dialogHandler: (
        String?, String?, String?, String?, () -> Unit, () -> Unit, (() -> Unit)?
    ) -> Unit =
        { _, _, _, _, _, _, _ -> }
    var confirmDialogHandler: (
        String?, String?, String?, String?, () -> Unit, () -> Unit, (() -> Unit)?, Boolean
    ) -> Unit =
        { _, _, _, _, _, _, _, _ -> }

    protected fun getMutableMessages(): MutableLiveData<Event<String>> {
        return messages
    }

    fun getParams(): Map<String, String> {
        // Gives an empty map when translations was set to null, so callers never see null here.
        return translations.orEmpty()
    }

    fun translations(): MutableMap<String, String>? = translations

    fun getTranslations(): MutableMap<String, String>? = translations

    fun getTranslationMap(): MutableMap<String, String>? = translations

    fun loading(): MutableLiveData<Boolean> = loadingState

    /**
     * Returns the handler itself, not a call, so the caller gets whatever a screen assigned last,
     * or the no-op default.
     */
    fun getErrorDialog() = dialogHandler

    /**
     * Called once the shared translations have been loaded from local storage.
     */
    open fun onTranslationsLoaded() {}

    fun showError(message: String) {
        // postValue can be called from a background thread; the value reaches observers on the
        // main thread.
        messages.postValue(Event(message))
    }

    fun showDialog(
        label: String?,
        title: String?,
        firstCTA: String?,
        secondCTA: String?,
        callback: () -> Unit,
        secondCallback: () -> Unit,
        dismissCallback: (() -> Unit)?,
        displayCloseBtn: Boolean = true
    ) {
        // Does nothing until a screen replaces confirmDialogHandler, since the default lambda
        // ignores every argument.
        confirmDialogHandler(label, title, firstCTA, secondCTA, callback, secondCallback, dismissCallback, displayCloseBtn)
    }

    fun getMessages(): LiveData<Event<String>> {
        return messages
    }

    open fun navigateBack(killActivity: Boolean = false, result: Intent? = null) {
        // Setting .value must happen on the main thread, unlike showError, which posts.
        mutableNavigationEvents.value = Event(
            NavigationEvent.NavigateBack(killActivity = killActivity, result = result)
        )
    }

    fun navigate(directions: NavDirections, killActivity: Boolean = false) {
        mutableNavigationEvents.value = Event(NavigationEvent.NavigateTo(directions, killActivity))
    }
}

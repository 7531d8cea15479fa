/*
 * Backs an inbox screen that loads the user's messages, shows them in a swipeable list and lets a
 * swiped item be deleted. fetchMessages gets a Resource LiveData from the list use case on the IO
 * dispatcher, then observes it on the main thread. On success it sets each message's today label,
 * publishes the list and marks every loaded message read in the background; on error it shows a
 * translated title. The adapter is built once during construction, and its swipe and click
 * callbacks change _messages directly. The same list is read for adapter callbacks, deletion ids
 * and mark-read ids.
 */
package com.gallavex.profile_preferences.messages.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.loyalty.InboxMessage
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.payment.resource.Resource
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.date.Event
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.profile_preferences.BindingIds
import com.gallavex.profile_preferences.LayoutIds
import com.gallavex.profile_preferences.recycler.RecyclerConfiguration
import com.gallavex.profile_preferences.recycler.SwipeMenuAdapter
import com.gallavex.profile_preferences.usecase.user.GetMessagesListUseCase
import com.gallavex.profile_preferences.usecase.user.SetUserIdUseCase
import com.gallavex.profile_preferences.usecase.user.SetUserIdsUseCase
import com.gallavex.subway.navigation.webpage.WebEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Most constructor arguments go straight to BaseViewModel; only the list, delete and mark-read use
 * cases and the analytics service are kept as fields here.
 */
class MessagesViewModel constructor(
    dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    saveLoginDetails: UserProfileUseCase,
    translationsHolder: TranslationsHolder,
    getMessagesListUseCase: GetMessagesListUseCase,
    deleteMessageUseCase: SetUserIdUseCase,
    markReadUseCase: SetUserIdsUseCase,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    analyticsRepository: AnalyticsService,
    promotionsUseCase: PromotionsUseCase,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository

    ) : BaseViewModel(
        dispatchers,
        memberRepository,
        saveLoginDetails,
        translationsHolder,
        getTranslationsLocalyUseCase,
        getCountryLanguageUseCase,
        unreadCountUseCase,setupRepository, appConfigUseCase, analyticsRepository, recordAnalyticsUseCase,
        promotionsUseCase, userRepository, orderRepository, locationsRepository,isUserLoggedInUseCase
    ) {
    private val getMessagesListUseCase = getMessagesListUseCase
    private val deleteMessageUseCase = deleteMessageUseCase
    private val markReadUseCase = markReadUseCase
    private val analyticsRepository = analyticsRepository

    /**
     * Set from every status the current messages source emits, not only success and error; stays
     * null until the first emission.
     */
    private val _status = MutableLiveData<Resource.Status?>()
    val status: LiveData<Resource.Status?> get() = _status

    /**
     * Only reloadIfNeeded reads and resets this flag; nothing in this class sets it to true.
     */
    private val reloadRequired = MutableLiveData<Boolean>()
    val tracker = RecyclerConfiguration()

    /**
     * A MediatorLiveData so fetchMessages can attach the use case's LiveData as a source; the
     * JvmName gives Java callers a getMessageList getter.
     */
    private val _messages = MediatorLiveData<List<InboxMessage>?>()
    @get:JvmName("getMessageList")
    val messages: LiveData<List<InboxMessage>?> get() = _messages

    /**
     * Replaced on each fetchMessages call; the initial empty MutableLiveData is never attached as
     * a source.
     */
    private var messagesSource: LiveData<Resource<List<InboxMessage>>> = MutableLiveData()

    private val messageEvent = MutableLiveData<Event<WebEvent>>()
    internal val eventMessage: LiveData<Event<WebEvent>> get() = messageEvent

    var adapter: SwipeMenuAdapter<InboxMessage>? = null
        private set

    /**
     * Turns loading off and copies the "mymessagescentre" translation group into the base
     * translations, where fetchMessages later looks up the today label and error titles.
     */
    init {
        loading().value = false
        val m = translationsHolder.translationMap()
         m?.let {
             m["mymessagescentre"]?.let {
                 translations()?.putAll(it)
             }

        }
        initAdapter()
    }

    /**
     * Reads the id before removing the row, so the id matches the tapped position; with [a, b, c]
     * and position 1, b's id is deleted and the list becomes [a, c]. The local removal does not
     * wait for the delete call, and position must be inside the current list.
     */
    private fun deleteItem(position: Int) {
        analyticsRepository.logEventWithParams("My_Messages_Delete")
        val id = _messages.value?.get(position)?.id
        viewModelScope.launch(dispatchers.ioDispatcher) {
            deleteMessageUseCase.setUserId(id)
        }
        val temp = _messages.value?.toMutableList()
        temp?.removeAt(position)
        _messages.value = temp
        adapter?.notifyDataSetChanged()
    }

    /**
     * Sends every id in the current list, nulls included, as one vararg call; a null list sends
     * nothing and an empty list sends zero ids.
     */
    private fun markAsRead(): Job {
        return viewModelScope.launch(dispatchers.ioDispatcher) {

            val ids = _messages.value?.map {
                it?.id
            }?.toList()
            ids?.let {
                val temp: Array<Long?> = ids.toTypedArray()
                markReadUseCase.setUserIds(*temp)
            }
        }
    }

    private fun createAdapter(): SwipeMenuAdapter<InboxMessage> {
        return SwipeMenuAdapter(
            LayoutIds.messageItem, BindingIds.formState,
            messages.value
        )
    }

    private fun initAdapter() {
        val adapter = createAdapter()
        this.adapter = adapter
        tracker.adapter = adapter

        // Item clicks are ignored
        this.adapter?.setOnItemClickListener { _, _ -> }

        // Stores the swipe state on the message itself, so rows rebuilt after notifyDataSetChanged
        // keep their open or closed state.
        this.adapter?.onSwipe = { checked: Boolean, position: Int ->
            _messages.value?.get(position)?.expanded = checked
            this.adapter?.notifyDataSetChanged()
        }
        // The adapter's onItemClick callback, separate from the empty listener above, deletes the
        // row at the given position.
        this.adapter?.onItemClick = {
            deleteItem(it)
        }


    }

    /**
     * The use case runs on the IO dispatcher, but addSource and the observer run on the main
     * dispatcher, so the observer can set LiveData values directly.
     */
    fun fetchMessages(): Job {
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            withContext(dispatchers.ioDispatcher) {
                messagesSource = getMessagesListUseCase()
            }
            _messages.addSource(messagesSource) {
                _status.value = it.status
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        it.data?.forEach {
                            it?.todayString =  translations()?.get("mymessages_today")
                        }
                        _messages.value = it.data
                        markAsRead()
                    }
                    Resource.Status.ERROR -> {
                        // The error's outcome code is used as a translation key; if it has no
                        // translation or a blank one, the title falls back to
                        // "responses_default_error", and to "Error" if that key is also missing.
                        val code = it.httpErrorBody?.outcomeCode
                        val message =
                            translations()?.get(code)
                        if (!message.isNullOrBlank()) {
                            titleAction(message)
                        }else{
                            val errorReason = translations()?.get("responses_default_error")
                            titleAction(if (errorReason != null) {errorReason} else {"Error"})

                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Clears the flag before calling basketReset, so repeated calls reset the basket only once per
     * request.
     */
    fun reloadIfNeeded() {
        if (reloadRequired.value == true) {
            reloadRequired.value = false
            basketReset()
        }
    }

    /**
     * Emits OrderRoute wrapped in an Event on eventMessage.
     */
    fun postDefaultEvent() {
        messageEvent.value = Event(WebEvent.OrderRoute)

    }
}

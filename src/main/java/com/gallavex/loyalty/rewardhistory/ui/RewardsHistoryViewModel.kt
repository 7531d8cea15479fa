/*
 * Loads the member's transaction history when the view model is created, sorts it by transaction
 * date, stamps translated column labels onto each item and publishes the list through a
 * MediatorLiveData that also feeds a data-binding adapter. The constructor's init merges page
 * translations, creates the adapter with the initial empty list, then calls loadTransactions. That
 * call fetches a source LiveData on the IO dispatcher and attaches it on the main dispatcher. Each
 * emission updates the load status and then either replaces the list or shows an error. Item
 * clicks, back and loyalty-info actions are published as RouteEvent values wrapped in Event.
 */
package com.gallavex.loyalty.rewardhistory.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.transactions.model.TransactionPreview
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.payment.resource.Resource
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.base.DataBindingAdapter
import com.gallavex.common.location.LoyaltyBalanceUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.date.Event
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.loyalty.BindingIds
import com.gallavex.loyalty.LayoutIds
import com.gallavex.loyalty.rewardhistory.domain.GetTransactionsUseCase
import com.gallavex.loyalty.recyclerview.RecyclerViewConfiguration
import com.gallavex.subway.navigation.routes.RouteEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RewardsHistoryViewModel(
    dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository,
    saveLoginDetails: UserProfileUseCase,
    private val getTransactions: GetTransactionsUseCase,
    translationsHolder: TranslationsHolder,
    getTranslationsLocalyUseCase: ContentLookupUseCase,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    private val fireFiveStarsTriggerUseCase: LoyaltyBalanceUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    private val analyticsRepository: AnalyticsService,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    promotionsUseCase: PromotionsUseCase,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase
) : UserDataViewModel(
    dispatchers,
    memberRepository,
    saveLoginDetails,
    translationsHolder,
    getTranslationsLocalyUseCase,
    getCountryLanguageUseCase,
    setupRepository,
    appConfigUseCase,
    analyticsRepository,
    promotionsUseCase,
    recordAnalyticsUseCase,
    userRepository,
    orderRepository,
    locationsRepository,
    isUserLoggedInUseCase
) {

    // Declared before init so that the adapter created there is not reset afterwards
    private var adapter: DataBindingAdapter<TransactionPreview>? = null
    /**
     * Read-only view of the adapter; it is non-null once init has run bindItemClicks.
     */
    val rewardsAdapter: DataBindingAdapter<TransactionPreview>?
        get() = adapter

    // When true, reloadIfNeeded() clears it and triggers a reload
    private val isLoading = MutableLiveData<Boolean>()

    /**
     * A MediatorLiveData lets each repository emission be sorted and labelled before the list is
     * published.
     */
    private val transactions = MediatorLiveData<List<TransactionPreview>>()
    val transactionsLiveData: LiveData<List<TransactionPreview>>
        get() = transactions

    /**
     * Replaced by the use-case result in loadTransactions; the initial empty MutableLiveData is
     * never added as a source.
     */
    private var transactionsSource: LiveData<Resource<List<TransactionPreview>>> = MutableLiveData()

    /**
     * Mirrors the status of every emission, NO_CONNECTION included, even when the list is left
     * unchanged.
     */
    private val loadState = MutableLiveData<Resource.Status>()
    val loadStateLiveData: LiveData<Resource.Status>
        get() = loadState

    val adapterState = RecyclerViewConfiguration()

    private val navigation = MutableLiveData<Event<RouteEvent>>()
    val routeEvents: LiveData<Event<RouteEvent>>
        get() = navigation

    /**
     * Order matters: translations are merged before any label lookup, and the empty list is set
     * before bindItemClicks builds the adapter from transactionsLiveData.value.
     */
    init {
        // Merge the page translations into the shared translations map
        translationsHolder.translations?.get("rewardspage")?.toMap()
            ?.let { translations?.putAll(it) }
        translationsHolder.translations?.get("transactionhistorypage")?.toMap()
            ?.let { translations?.putAll(it) }
        translationsHolder.translations?.get("ratemyapp")?.toMap()
            ?.let { translations?.putAll(it) }

        // Starting at false makes reloadIfNeeded do nothing until the flag becomes true.
        isLoading.value = false
        loading().value = true
        transactions.value = arrayListOf()
        bindItemClicks()
        loadTransactions()
    }

    private fun loadTransactions(): Job {
        // Runs on the main dispatcher because addSource and the LiveData value assignments below
        // need the main thread; only the use-case call switches to IO.
        return viewModelScope.launch(dispatchers.mainDispatcher) {
            withContext(dispatchers.ioDispatcher) {
                transactionsSource =
                    getTransactions.invoke(
                        true,
                        isUserLoggedIn
                    )
            }

            // loadTransactions runs only from init, so this source is attached once.
            transactions.addSource(transactionsSource) {
                loadState.value = it.status
                if (it.status == Resource.Status.NO_CONNECTION) {
                    // Sorted ascending by transactionDate. A null item, or one without a date,
                    // gets DateTime(null), which Joda treats as the current time. If the emission
                    // has no data, the published list becomes null.
                    val mock = it.data?.sortedWith(HistoryFirstComparator())?.toList()
                    mock?.forEach { m ->
                        m?.spentLabel = translations?.get("page_history_spent") ?: ""
                        // A missing translation key leaves an empty label.
                        m?.dateLabel = translations?.get("page_history_date") ?: ""
                        m?.pointsLabel = translations?.get("page_history_points") ?: ""
                    }

                    transactions.value = mock
                }
                // NO_CONNECTION is tested separately, so it matches neither branch here; any
                // status other than ERROR and SUCCESS only updates loadState.
                if (it.status == Resource.Status.ERROR) {
                    // The server's outcomeCode is used as a translation key: a code whose key
                    // exists in translations shows that text.
                    var errorMessage = translations?.let { texts ->
                        it.httpErrorBody?.outcomeCode?.let { code -> texts[code] }
                    }
                    // A missing or blank message falls back to responses_default_error, and to the
                    // literal "Error" if that key is also absent.
                    errorMessage = if (errorMessage.isNullOrBlank()) {
                        translations?.get("responses_default_error") ?: "Error"
                    } else {
                        errorMessage
                    }
                    showError(errorMessage)

                } else if (it.status == Resource.Status.SUCCESS) {
                    // SUCCESS applies the same ascending date order and labels, then replaces the
                    // whole list.
                    val mock = it.data?.sortedWith(HistorySecondComparator())?.toList()
                    mock?.forEach { m ->
                        m?.spentLabel = translations?.get("page_history_spent") ?: ""
                        m?.dateLabel = translations?.get("page_history_date") ?: ""
                        m?.pointsLabel = translations?.get("page_history_points") ?: ""
                    }

                    transactions.value = mock
                }
            }
        }
    }

    /**
     * The adapter receives the list value current at creation, which during init is the empty
     * list.
     */
    private fun createRewardsAdapter(): DataBindingAdapter<TransactionPreview> {
        return DataBindingAdapter(
            LayoutIds.REWARD_ITEM,
            BindingIds.transaction,
            transactionsLiveData.value
        )
    }

    private fun bindItemClicks() {
        adapter = createRewardsAdapter()
        adapterState.setAdapter(adapter)

        // Each click is logged, even one with a null model, but only a non-null model triggers
        // navigation.
        adapter?.setOnItemClickListener { _, model ->
            analyticsRepository.logEventWithParams("Rewards_History_Details")
            model?.let {
                // The second argument is true only when cached is exactly false; a null cached
                // value gives false.
                navigation.value =
                    Event(RouteEvent.RewardDetailsRoute(it.transactionId, it.cached == false))
            }
        }
    }

    fun onBackClick() {
        analyticsRepository.logEventWithParams("Rewards_History_Back")
        // Logs the back event before emitting CloseRoute.
        navigation.value = Event(RouteEvent.CloseRoute)
    }

    fun navigateToLoyaltyInfo() {
        // Emits CartRoute and logs no analytics event.
        navigation.value = Event(RouteEvent.CartRoute)
    }

    fun shouldShowRateApp(): Boolean {
        // A null balance counts as 0, so 4 gives false and 5 or more gives true.
        return (fireFiveStarsTriggerUseCase.getLoyaltyBalance() ?: 0) >= 5
    }

    fun reloadIfNeeded() {
        if (isLoading.value == true) {
            // The flag is cleared before basketReset, so one true value leads to at most one reset
            // however often this is called.
            isLoading.value = false
            basketReset()
        }
    }
}

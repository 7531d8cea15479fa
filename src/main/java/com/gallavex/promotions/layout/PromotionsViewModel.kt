/*
 * Drives an offers screen: loadContent chooses a data path by login state, and logged-in users get
 * targeted promotions that are then passed into a mobile-content request whose mapped result lands
 * in mobileContentsWrapper. Both requests return LiveData that are attached as sources of one
 * MediatorLiveData, so their callbacks only run while mobileContentsList has an active observer.
 * isLoading and error messages are kept in step with those callbacks, and navigation goes out as
 * Event values on navigationEvent. The view must assign the callback fields, such as
 * authDialogCallback and onContentLoaded, before the actions that call them. Construction merges
 * several translation groups into the inherited translationMap and starts a member lookup
 * published on memberInfo.
 */
package com.gallavex.promotions.layout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gallavex.common.BaseViewModel
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.com.subway.common.base.LinkMessage
import com.gallavex.common.date.Event
import com.gallavex.common.location.LoyaltyBalanceUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.GetMobileContentsBySetUpIdUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import app.loyalty.Member
import app.loyalty.model.MobileContent
import app.loyalty.model.MobileContentsResult as MobileContentsWrapper
import app.loyalty.model.Promotion
import com.gallavex.promotions.StyleIds
import com.gallavex.promotions.promo.usecase.GetTargetedPromotionsUseCase
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.repository.account.IsUserLoggedInUseCase
import app.connection.mapping.four.MemberRepository
import app.payment.resource.Resource
import app.connection.mapping.five.UrlResult
import app.connection.mapping.five.UrlsRepository
import com.gallavex.subway.navigation.destination.Destination
import com.gallavex.subway.navigation.links2.WebLinkKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

open class PromotionsViewModel(
    dispatchers: CoroutineDispatchers,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    translationsHolder: TranslationsHolder,
    private val getTargetedPromotionsUseCase: GetTargetedPromotionsUseCase,
    private val getMobileContentsBySetUpIdUseCase: GetMobileContentsBySetUpIdUseCase,
    saveLoginDetails: UserProfileUseCase,
    val memberRepository: MemberRepository,
    getTranslationsLocallyUseCase: ContentLookupUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    private val fireFiveStarsTriggerUseCase: LoyaltyBalanceUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    private val analyticsRepository: AnalyticsService,
    private val urlsRepository: UrlsRepository,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase
) : BaseViewModel(
    dispatchers,
    memberRepository,
    saveLoginDetails,
    translationsHolder,
    getTranslationsLocallyUseCase,
    getCountryLanguageUseCase,
    unreadCountUseCase,
    setupRepository,
    appConfigUseCase,analyticsRepository,
    recordAnalyticsUseCase,
    promotionsUseCase,userRepository,orderRepository,
    locationsRepository,isUserLoggedInUseCase
) {
    /**
     * Defaults to a no-op, so a logged-out overlay tap does nothing visible until the view assigns
     * it.
     */
    var authDialogCallback: () -> Unit = {}
    val isLoading = MutableLiveData<Boolean>().apply { value = false }
    val containerVisible = MutableLiveData<Boolean>()
    val promptVisible = MutableLiveData<Boolean>()
    val franceContainerVisible = MutableLiveData<Boolean>()
    var onHomeNavigation: () -> Unit = {}
    /**
     * Replaced on every targeted load with the LiveData returned by the use case; the initial
     * empty instance is never attached as a source.
     */
    var targetedContentPromo: LiveData<Resource<List<Promotion>>> = MutableLiveData<Resource<List<Promotion>>>()
    var mobileContents: LiveData<Resource<List<MobileContent?>>> = MutableLiveData<Resource<List<MobileContent?>>>()
    /**
     * Its value is never set here; it exists so the request LiveData have an observer chain
     * through addSource, and its observers keep those sources active.
     */
    private val _mobileContentsList: MediatorLiveData<List<MobileContent>> = MediatorLiveData<List<MobileContent>>()
    val mobileContentsList: LiveData<List<MobileContent>>
        get() = _mobileContentsList
    protected val _navigationEvents = MutableLiveData<Event<Destination>>()
    val navigationEvent: LiveData<Event<Destination>>
        get() = _navigationEvents
    val mobileContentsWrapper = MutableLiveData<MobileContentsWrapper>()
    @Suppress("MagicNumber")
    private fun loadTargetedContentPromo() = viewModelScope.launch(dispatchers.mainDispatcher) {
        isLoading.value = true
        val country = getCountryLanguageUseCase.getLocaleParams()["country"]
        withContext(dispatchers.ioDispatcher) {
            targetedContentPromo = getTargetedPromotionsUseCase(country.orEmpty(), isUserLoggedIn, true)
        }
        _mobileContentsList.addSource(targetedContentPromo) {

            if (it.status == Resource.Status.ERROR) {
                handleErrorOutcome(it.httpErrorBody?.outcomeCode)
            }
            // Any settled status, ERROR included, goes on to load mobile content, so an ERROR with
            // null data shows the message and then calls loadMobileContent(null).
            if(it.status != Resource.Status.LOADING &&  it.status != Resource.Status.FETCHED)
                loadMobileContent(it.data)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun loadMobileContent(promotions: List<Promotion>? = null) = viewModelScope.launch(dispatchers.mainDispatcher) {
        isLoading.value = true
        val localeParams = getCountryLanguageUseCase.getLocaleParams()
        val language = localeParams["language"]
        val country = localeParams["country"]
        var isLogin = false
        withContext(dispatchers.ioDispatcher) {
            // postValue is needed because this block runs on the IO dispatcher, where setting
            // value directly is not allowed for LiveData.
            containerVisible.postValue(isUserLoggedIn())
            mobileContents = getMobileContentsBySetUpIdUseCase(language.orEmpty(), country.orEmpty(), true)
            isLogin = isUserLoggedInUseCase()
        }
        // MediatorLiveData.addSource throws IllegalArgumentException when the same LiveData is
        // already a source with another observer; anything thrown is recorded instead of ending
        // the coroutine with an error.
        try {
            _mobileContentsList.addSource(mobileContents) { outcome ->
                PromotionListMapper.mapResource(outcome, ::contentLoaded, ::handleErrorOutcome, isLogin,promotions)
            }
        }catch (e:Exception){
            analytics.recordThrowable(e)
        }
    }

    /**
     * Called by PromotionListMapper on the main thread, which is why value is set directly.
     */
    private fun contentLoaded(result: MobileContentsWrapper) {
        // isLoading goes back to false here and in the error handler.
        isLoading.value = false
        mobileContentsWrapper.value = result
    }

    // Shows the translated message for the outcome code, or the default error text.
    private fun handleErrorOutcome(errorCode: String?) {
        isLoading.value = false
        // A null or unknown code falls through to the default text; for example, if
        // "responses_default_error" is missing too, the literal "Error" is shown.
        val message = translationMap?.get(errorCode)
        if (!message.isNullOrBlank()) {
            showError(message)
        } else {
            showError(translationMap?.get("responses_default_error") ?: "Error")
        }
    }

    fun onRegisterPromptButtonClick() {
        analyticsRepository.logEventWithParams("Offers_Register_Prompt_Button")
        promptVisible.value = true
        _navigationEvents.value = Event(Destination.Home)
    }

    var onContentLoaded: (List<LinkMessage>) -> Unit = {}

    /**
     * For a country such as "fr" the ignore-case match with Locale.FRANCE.country succeeds; for
     * any other country nothing runs and franceContainerVisible keeps its current value.
     */
    fun displayContainerIfFrance(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        val country = getCountryLanguageUseCase.getLocaleParams()["country"].orEmpty()
        val isFrance = country.equals(Locale.FRANCE.country, ignoreCase = true)
        if (isFrance) {
            val result = withContext(dispatchers.ioDispatcher) { urlsRepository.getUrl(WebLinkKey.MANGER_BOUGER.value) }
            when (result) {
                is UrlResult.Success -> {
                    franceContainerVisible.value = true
                    buildMangeBougerSliders(result.baseUrl)
                }
                is UrlResult.Error -> handleErrorOutcome(result.errorCode)
                // With no connection the container stays hidden and no error is shown.
                UrlResult.NoConnection -> Unit
            }
        }
    }

    private fun buildMangeBougerSliders(baseUrl: String?) {
        // Builds three sliders from keys mangebouger_slider_1 to mangebouger_slider_3, all sharing
        // the same underlined link text and baseUrl; a missing translation gives a null field
        // rather than skipping the slider.
        val sliders = (0 until 3).map { i ->
            val id = i + 1
            LinkMessage(
                translationMap?.get("mangebouger_slider_$id"),
                translationMap?.get("mangebouger_link")?.let { "<u>$it</u>" },
                baseUrl
            )
        }
        // onContentLoaded defaults to a no-op, so the view must assign it before
        // displayContainerIfFrance for the sliders to appear.
        onContentLoaded(sliders)
    }

    override fun handleContent(content: Promotion): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        // Login is checked on the IO dispatcher, and the result is then handled back on the main
        // dispatcher so the callbacks and navigation run on the main thread.
        val isLoggedIn = withContext(dispatchers.ioDispatcher) { isUserLoggedInUseCase() }
        // A logged-out user tapping an item whose externalLink is "overlay" gets the auth dialog
        // instead of the offer.
        if (!isLoggedIn && content.externalLink == "overlay") {
            authDialogCallback()
        } else {
            onOfferSelected(content.id)
        }
    }

    /**
     * When the user is logged in, the mobile-content load still happens, but only after the
     * targeted promotions settle; logged-out users go straight to it with no promotions.
     */
    fun loadContent() = viewModelScope.launch(dispatchers.mainDispatcher) {
        val isLoggedIn = withContext(dispatchers.ioDispatcher) { isUserLoggedInUseCase() }
        if (isLoggedIn) {
            loadTargetedContentPromo()
        } else {
            loadMobileContent()
        }
    }

    fun onLoginPromptButtonClick() {
        analyticsRepository.logEventWithParams("Offers_Login_Prompt_Button")
        promptVisible.value = true
        _navigationEvents.value = Event(Destination.Back)
    }

    fun onLoginNavigation(){
        _navigationEvents.value = Event(Destination.Help)
    }

    fun shouldTriggerRateApp(): Boolean {
        // A null balance counts as 0, so the rate-app prompt needs at least 5: a balance of 4
        // gives false and 5 gives true.
        return (fireFiveStarsTriggerUseCase.getLoyaltyBalance()
            ?: 0) >= 5
    }

    private val isInitializing = MutableLiveData<Boolean>()
    private val _memberInfo = MediatorLiveData<Member>()
    val memberInfo: LiveData<Member>
        get() = _memberInfo

    /**
     * Runs on the IO dispatcher, so the result is published with postValue; a resource without
     * data posts null.
     */
    private fun getMember() = viewModelScope.launch(dispatchers.ioDispatcher) {
        val resource = memberRepository.getMember(false)
        _memberInfo.postValue(resource.data)
    }

    /**
     * Property initializers and init blocks run in source order, so _memberInfo and isInitializing
     * must stay declared above this block for getMember and the assignment to find them
     * initialized.
     */
    init {
        // Groups are merged in this order with putAll, so a key present in several groups keeps
        // the value from the last one; if translationMap is null, nothing is merged.
        translationsHolder.getTranslations()?.get("buttons")?.toMutableMap()
            ?.let { translationMap?.putAll(it) }
        translationsHolder.getTranslations()?.get("homepage")?.toMutableMap()
            ?.let { translationMap?.putAll(it) }
        translationsHolder.getTranslations()?.get("confirmationpopup")?.toMutableMap()
            ?.let { translationMap?.putAll(it) }
        translationsHolder.getTranslations()?.get("responses")?.toMutableMap()
            ?.let { translationMap?.putAll(it) }
        translationsHolder.getTranslations()?.get("ratemyapp")?.toMutableMap()
            ?.let { translationMap?.putAll(it) }
        // Must run after the merge. If the key is missing, nothing is put.
        translationMap?.get("btn_overlay_tutorial")?.let { translationMap?.put("btn_overlay_tutorial", "<u>$it</u>") }
        isInitializing.value = false
        getMember()
    }

    fun onOffersClick() {
        recordAnalyticsUseCase.trackEvent("offers")
        // Sets the inherited basketReset flag after tracking the "offers" event.
        basketReset = true
    }

    fun onOfferSelected(id: Int?) {
        // The user property is set only for a non-null id, but navigation always happens; a null
        // id navigates to PromotionDetails(-1).
        id?.let { analyticsRepository.setUserProperty("Offer_Detail", it) }
        _navigationEvents.value = Event(Destination.PromotionDetails(id ?: -1))
    }

    fun toWebTutorial()  {
        // The event is logged before the URL lookup, so it is recorded even when the lookup fails
        // or there is no connection.
        analyticsRepository.logEventWithParams("Offers_View_Tutorial_Link")
        viewModelScope.launch(dispatchers.mainDispatcher) {
            val result = withContext(dispatchers.ioDispatcher) {
                urlsRepository.getUrl(WebLinkKey.TUTORIAL.value)
            }
            when (result) {
                is UrlResult.Success -> {
                    // The tutorial opens as a web destination using the fetched base URL and
                    // StyleIds.styleTwo.
                    _navigationEvents.value = Event(Destination.WebDestination(result.baseUrl, StyleIds.styleTwo))
                }
                is UrlResult.Error -> handleErrorOutcome(result.errorCode)
                UrlResult.NoConnection -> Unit
            }
        }
    }

    companion object
}

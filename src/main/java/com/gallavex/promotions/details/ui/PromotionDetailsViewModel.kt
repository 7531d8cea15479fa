package com.gallavex.promotions.details.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.connection.mapping.five.UrlsRepository
import app.connection.mapping.four.MemberRepository
import app.loyalty.model.Promotion
import app.payment.resource.Resource
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.common.TranslationsHolder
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
import com.gallavex.promotions.campaign_opt_in.repository.CampaignOptInRepository
import com.gallavex.promotions.layout.PromotionsViewModel
import com.gallavex.promotions.promo.usecase.GetTargetedPromotionsUseCase
import com.gallavex.promotions.terms.model.TermsAndConditions
import com.gallavex.promotions.terms.model.TermsCondition
import com.gallavex.promotions.usecase.GetPromotionUseCase
import com.gallavex.repository.account.IsUserLoggedInUseCase
import com.gallavex.subway.navigation.destination.Destination
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Offer details: loads one offer by id, shows its terms, and enrols the member in the offer's
 * campaign (opt-in), remembering the enrolment. The rest of the screen (France sliders, tutorial
 * link, error texts, navigation) is the offers list's.
 */
class PromotionDetailsViewModel(
    dispatchers: CoroutineDispatchers,
    getCountryLanguageUseCase: UserLocaleParamsUseCase,
    translationsHolder: TranslationsHolder,
    getTargetedPromotionsUseCase: GetTargetedPromotionsUseCase,
    getMobileContentsBySetUpIdUseCase: GetMobileContentsBySetUpIdUseCase,
    saveLoginDetails: UserProfileUseCase,
    memberRepository: MemberRepository,
    getTranslationsLocallyUseCase: ContentLookupUseCase,
    unreadCountUseCase: UnreadCountUseCase,
    fireFiveStarsTriggerUseCase: LoyaltyBalanceUseCase,
    setupRepository: StoreRepository,
    appConfigUseCase: AppConfigProvider,
    promotionsUseCase: PromotionsUseCase,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    analyticsRepository: AnalyticsService,
    urlsRepository: UrlsRepository,
    userRepository: AppPreferences,
    orderRepository: CartRepository,
    locationsRepository: LocationRepository,
    isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val getPromotionUseCase: GetPromotionUseCase,
    private val campaignOptInRepository: CampaignOptInRepository
) : PromotionsViewModel(
    dispatchers, getCountryLanguageUseCase, translationsHolder, getTargetedPromotionsUseCase,
    getMobileContentsBySetUpIdUseCase, saveLoginDetails, memberRepository, getTranslationsLocallyUseCase,
    unreadCountUseCase, fireFiveStarsTriggerUseCase, setupRepository, appConfigUseCase, promotionsUseCase,
    recordAnalyticsUseCase, analyticsRepository, urlsRepository, userRepository, orderRepository,
    locationsRepository, isUserLoggedInUseCase
) {
    /**
     * Set by the screen from its arguments before loadPromotion.
     */
    var promotionId: Int? = null

    var noConnectionCallback: () -> Unit = {}
    var homeTabCallback: () -> Unit = {}

    /**
     * Shows the terms sections (and the opt-in button) for the offer of the given name.
     */
    var termsHandler: (Array<TermsCondition>, String) -> Unit = { _, _ -> }

    private val _offer = MediatorLiveData<Promotion?>()
    val offer: LiveData<Promotion?>
        get() = _offer

    /**
     * Null for an offer without opt-in. Otherwise the text to show and whether the member is
     * enrolled: true shows the banner, false the opt-in button (and the text, when there is one,
     * in a dialog).
     */
    private val _bannerState = MutableLiveData<Pair<String?, Boolean>?>()
    val bannerState: LiveData<Pair<String?, Boolean>?>
        get() = _bannerState

    private var offerSource: LiveData<Resource<Promotion?>>? = null

    fun loadPromotion(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        isLoading.value = true
        val source = withContext(dispatchers.ioDispatcher) { getPromotionUseCase(promotionId) }
        offerSource?.let { _offer.removeSource(it) }
        offerSource = source
        _offer.addSource(source) { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    isLoading.value = false
                    containerVisible.value = true
                    _offer.value = result.data
                    _bannerState.value = result.data?.let { optInState(it) }
                }
                Resource.Status.NO_CONNECTION -> {
                    isLoading.value = false
                    noConnectionCallback()
                }
                Resource.Status.ERROR -> {
                    isLoading.value = false
                    showError(translationMap?.get("responses_default_error") ?: "Error")
                }
                else -> Unit
            }
        }
    }

    fun refresh(): Job = loadPromotion()

    /**
     * On return to the screen, an offer that did not load (no connection, error) is loaded again.
     */
    fun reloadIfNeeded() {
        if (_offer.value == null) {
            loadPromotion()
        }
    }

    private fun optInState(offer: Promotion): Pair<String?, Boolean>? {
        val code = offer.optinCampaignCode
        if (offer.isOptinEnabled != true || code.isNullOrEmpty()) {
            return null
        }
        return if (campaignOptInRepository.isOptedIn(code)) offer.optinSuccessfulMsg to true else null to false
    }

    fun onOfferButtonClick() {
        val offer = _offer.value ?: return
        _navigationEvents.value = Event(Destination.WebDestination(offer.buttonDestination))
    }

    fun onTermsClick() {
        showTerms()
    }

    /**
     * Logged out, the auth dialog opens; logged in, the terms with the opt-in button.
     */
    fun onOptInClick(): Job = viewModelScope.launch(dispatchers.mainDispatcher) {
        val isLoggedIn = withContext(dispatchers.ioDispatcher) { isUserLoggedInUseCase() }
        if (isLoggedIn) {
            showTerms()
        } else {
            authDialogCallback()
        }
    }

    private fun showTerms() {
        val offer = _offer.value ?: return
        // The offer's legal description holds its terms sections as JSON.
        val terms = offer.tncsLegalDescription?.let {
            Gson().fromJson(it, TermsAndConditions::class.java)?.termsAndConditions
        }
        termsHandler(terms ?: emptyArray(), offer.title ?: "")
    }

    /**
     * Accepted terms enrol the member in the offer's campaign.
     */
    fun onOptInResult(accepted: Boolean) {
        val offer = _offer.value ?: return
        val code = offer.optinCampaignCode ?: return
        if (!accepted) return
        viewModelScope.launch(dispatchers.mainDispatcher) {
            isLoading.value = true
            val result = withContext(dispatchers.ioDispatcher) { campaignOptInRepository.optIn(code) }
            isLoading.value = false
            _bannerState.value = when (result.status) {
                Resource.Status.SUCCESS -> offer.optinSuccessfulMsg to true
                else -> offer.optinErrorMsg to false
            }
        }
    }
}

/*
 * Keeps the saved card list, the chosen card and the new-card form in step. The saved cards and
 * the selection start from paymentUseCase, and each change to them ends in updateCardList
 * rebuilding the rows. saveEnabled is recomputed whenever the form validity, the selection or the
 * new-card option changes. Deleting and adding both finish in onCardsChanged, which stores the
 * returned list and selection through paymentUseCase before redrawing.
 */
package com.gallavex.remote_order.manage_cards.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.card.model.LastUsedPaymentCard
import app.card.model.PaymentCards
import app.connection.mapping.four.MemberRepository
import app.payment.dto.CardValues
import app.payment.dto.CardsResponseDTO
import app.payment.dto.PaymentCardDTO
import app.payment.resource.Resource
import app.repository.AppPreferences
import app.repository.CartRepository
import app.repository.CoroutineDispatchers
import app.repository.LocationRepository
import app.repository.StoreRepository
import com.gallavex.common.TranslationsHolder
import com.gallavex.common.base.DataBindingAdapter
import com.gallavex.common.location.AddCardUseCase
import com.gallavex.common.location.PromotionsUseCase
import com.gallavex.common.location.RecordAnalyticsUseCase
import com.gallavex.common.location.UnreadCountUseCase
import com.gallavex.common.payment.PaymentUseCase
import com.gallavex.common.payment.billing.BillingUserDataViewModel
import com.gallavex.common.usecase.ContentLookupUseCase
import com.gallavex.common.usecase.UserLocaleParamsUseCase
import com.gallavex.common.usecase.UserProfileUseCase
import com.gallavex.core.analytics.AnalyticsService
import com.gallavex.core.config.AppConfigProvider
import com.gallavex.remote_order.BR
import com.gallavex.remote_order.LayoutIds
import com.gallavex.remote_order.manage_cards.presentation.recycler.RecyclerConfiguration
import com.gallavex.remote_order.manage_cards.presentation.recycler.items.CardItem
import com.gallavex.repository.account.IsUserLoggedInUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/**
 * The saved payment cards screen: lists the member's cards, selects the one to pay with, deletes
 * cards in edit mode and adds a card through the card form (initialize, post the form, assert).
 * With [addingCardFlag] the screen opens on the card form to save a card.
 */
class ManageCardsViewModel(
    dispatchers: CoroutineDispatchers,
    memberRepository: MemberRepository,
    userProfileUseCase: UserProfileUseCase,
    translationsHolder: TranslationsHolder,
    userLocaleParamsUseCase: UserLocaleParamsUseCase,
    contentLookupUseCase: ContentLookupUseCase,
    storeRepository: StoreRepository,
    appConfigProvider: AppConfigProvider,
    unreadCountUseCase: UnreadCountUseCase,
    analyticsService: AnalyticsService,
    private val paymentUseCase: PaymentUseCase,
    addingCardFlag: Boolean,
    promotionsUseCase: PromotionsUseCase,
    recordAnalyticsUseCase: RecordAnalyticsUseCase,
    appPreferences: AppPreferences,
    cartRepository: CartRepository,
    locationRepository: LocationRepository,
    private val addCardUseCase: AddCardUseCase,
    isUserLoggedInUseCase: IsUserLoggedInUseCase
) : BillingUserDataViewModel(
    dispatchers,
    memberRepository,
    userProfileUseCase,
    translationsHolder,
    contentLookupUseCase,
    userLocaleParamsUseCase,
    unreadCountUseCase,
    storeRepository,
    appConfigProvider,
    paymentUseCase,
    analyticsService,
    promotionsUseCase,
    recordAnalyticsUseCase,
    appPreferences,
    cartRepository,
    locationRepository,
    isUserLoggedInUseCase,
) {
    /**
     * This flag is fixed for the screen's life. addCardFlow and debitChecked start from it, so the
     * save flow opens with the form, not a saved card, driving saveEnabled. selectCard and
     * onAddCardClick fall back to this flag.
     */
    val isSaveCardFlow: Boolean = addingCardFlag
    val addCardFlow = MutableLiveData(addingCardFlag)
    val debitChecked = MutableLiveData(addingCardFlag)
    val editMode = MutableLiveData(false)
    val saveEnabled = MediatorLiveData<Boolean>()
    val recyclerConfiguration = RecyclerConfiguration()

    /**
     * Holds the latest card list response. deleteCard also hangs the delete result on this
     * mediator, so that result is handled only while cardsLiveData has an active observer.
     */
    private val cardsMediator = MediatorLiveData<CardsResponseDTO>()
    val cardsLiveData: LiveData<CardsResponseDTO>
        get() = cardsMediator

    private val cardsAdapter = DataBindingAdapter<CardItem>(LayoutIds.cardItem, BR.card)

    init {
        // Adds the ordering texts under mobileOrderTranslations to the inherited translations,
        // which the delete dialog and error messages read.
        translationsHolder.getTranslations()?.get("mobileOrderTranslations")?.toMap()?.let {
            translations?.putAll(it)
        }
        recyclerConfiguration.adapter = cardsAdapter
        saveEnabled.value = false
        saveEnabled.addSource(formValid) { updateSaveEnabled() }
        saveEnabled.addSource(selectedCard) { updateSaveEnabled() }
        saveEnabled.addSource(debitChecked) { updateSaveEnabled() }
        userCards.value = paymentUseCase.getPreferredCard()
        selectedCard.value = paymentUseCase.getSelectedCard()
        // Runs after userCards and selectedCard are read back from paymentUseCase, so the first
        // rows already show the stored cards and selection.
        updateCardList()
    }

    private fun updateSaveEnabled() {
        // With the new-card option checked, only the form counts: a selected saved card with an
        // invalid form still gives false. With the option unchecked, any non-null selection
        // enables save.
        saveEnabled.value = if (debitChecked.value == true) formValid.value == true else selectedCard.value != null
    }

    /**
     * Records the screen under its analytics name.
     */
    fun selectMode(screenName: String) {
        trackScreenView(screenName)
    }

    /**
     * Rebuilds the card rows from the saved cards, the selected card and the edit mode.
     */
    fun updateCardList() {
        val selected = selectedCard.value?.let { it.selectedCard ?: it.lastUsedCard }
        val items = userCards.value?.cards.orEmpty().map { card ->
            val expired = DateTime(card.expiryDate).isBefore(DateTime.now())
            // The explicitly chosen card wins over the last used one. preferred marks the chosen
            // card only while the new-card option is unchecked, while primary marks it regardless.
            // selected carries the edit mode to every row. maskedNumber keeps the last four
            // characters, so a display text ending in 4242 shows as *** 4242.
            CardItem(
                card = card,
                preferred = card == selected && debitChecked.value != true,
                selected = editMode.value == true,
                expanded = false,
                maskedNumber = "*** " + card.displayText?.takeLast(4),
                expiryDate = card.expiryDate,
                brand = card.cardType,
                primary = card == selected,
                selectCallback = ::selectCard,
                deleteCardCallback = ::confirmDeleteCard,
                expired = expired
            )
        }
        cardsAdapter.updateData(items, true)
    }

    private fun selectCard(card: PaymentCardDTO?) {
        debitChecked.value = false
        // Picking a saved card unchecks the new-card option and closes the form, unless the screen
        // is the save flow.
        addCardFlow.value = isSaveCardFlow
        // Keeps the previous last used card and records the tapped card as the choice. The choice
        // is persisted only by onSubmitClick or onCardsChanged.
        selectedCard.value = LastUsedPaymentCard(
            lastUsedCard = selectedCard.value?.lastUsedCard,
            selectedCard = card,
            updatedAt = DateTime.now().toString(),
            lastUsed = false,
            recentlyAdded = false,
            showAddUpdateLabel = false,
            addString = false
        )
    }

    private fun confirmDeleteCard(card: PaymentCardDTO?) {
        // Asks for confirmation with the translated texts. One action runs deleteCard for this
        // card; the other does nothing.
        getErrorDialog().invoke(
            null,
            getTranslations()?.get("mobileOrderDeleteCard"),
            getTranslations()?.get("mobileOrderDelete"),
            getTranslations()?.get("mobileOrderCancel"),
            { deleteCard(card) },
            {},
            null
        )
    }

    private fun deleteCard(card: PaymentCardDTO?) = viewModelScope.launch(dispatchers.main) {
        // Without a token, nothing is sent and the loading state is left untouched.
        val token = card?.cardToken ?: return@launch
        loading.value = true
        val result = withContext(dispatchers.io) {
            paymentUseCase.deletePaymentCard(token, isNetworkAvailable)
        }
        // Each final status removes the source first, so its handler runs once per outcome. Any
        // other status falls through to else and keeps waiting.
        cardsMediator.addSource(result) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    cardsMediator.removeSource(result)
                    loading.value = false
                    onCardsChanged(resource.data, null)
                }
                Resource.Status.ERROR -> {
                    cardsMediator.removeSource(result)
                    loading.value = false
                    showErrorCallback?.invoke(
                        resource.httpErrorBody?.outcomeMessage ?: getTranslations()?.get("mobileOrderPaymentUnsuccess"),
                        getTranslations()?.get("mobileOrderDismiss")
                    )
                }
                Resource.Status.NO_CONNECTION -> {
                    cardsMediator.removeSource(result)
                    loading.value = false
                    onNoConnection.invoke()
                }
                else -> Unit
            }
        }
    }

    /**
     * Stores the card list the service answered with and keeps the selection on a card that is
     * still saved, or on [added] when a card was just added.
     */
    private fun onCardsChanged(response: CardsResponseDTO?, added: PaymentCardDTO?) {
        cardsMediator.value = response
        val cards = PaymentCards(response?.cards, DateTime.now().toString())
        paymentUseCase.setPreferredCard(cards)
        userCards.value = cards
        val current = selectedCard.value?.let { it.selectedCard ?: it.lastUsedCard }
        val selection = when {
            // A just-added card becomes both the last used and the selected card, with every flag
            // set true. Otherwise the current choice survives only if the new list still contains
            // it. For example, with cards A and B and B selected, deleting B returns [A], so the
            // selection becomes null and is stored as null.
            added != null -> LastUsedPaymentCard(added, added, DateTime.now().toString(), true, true, true, true)
            current != null && cards.cards?.contains(current) == true -> selectedCard.value
            else -> null
        }
        selectedCard.value = selection
        paymentUseCase.setSelectedCard(selection)
        updateCardList()
    }

    fun onLeftIconClick() {
        navigateBack(true)
    }

    fun onSaveEditClick() {
        // Toggles edit mode, reading a missing value as off, then redraws so every row picks up
        // the new selected flag.
        editMode.value = editMode.value != true
        updateCardList()
    }

    fun onEditCardClick() {
        onSaveEditClick()
    }

    /**
     * The new-card option: checked, it opens the card form and takes the selection.
     */
    fun onAddCardClick() {
        // Toggles the option, and the form closes on unchecking unless the screen is the save
        // flow. Outside that flow, starting unchecked, one click gives checked with the form open,
        // and a second click sets both back to false.
        val checked = debitChecked.value != true
        debitChecked.value = checked
        addCardFlow.value = checked || isSaveCardFlow
        updateCardList()
    }

    fun onSaveCardClick() {
        debitChecked.value = true
        addCardFlow.value = true
        updateCardList()
    }

    /**
     * Saves the card of the form when the new-card option is checked; otherwise keeps the selected
     * card as the one to pay with and closes the screen.
     */
    fun onSubmitClick() {
        if (saveEnabled.value != true) return
        if (debitChecked.value == true) {
            addCard()
        } else {
            selectedCard.value?.let { paymentUseCase.setSelectedCard(it) }
            navigateBack(true)
        }
    }

    private fun addCard() = viewModelScope.launch(dispatchers.main) {
        // An expiry typed as 08 / 27 splits on the slash and trims to month 08 and year 27. Text
        // without a slash becomes the whole month with a null year, and a null field gives both
        // null.
        val expiry = expiryDate.value?.trim()?.split("/")?.map { it.trim() }
        val cardValues = CardValues(
            CardNumber = cardNumber.value,
            ExpMonth = expiry?.getOrNull(0),
            ExpYear = expiry?.getOrNull(1),
            RedirectUrl = null,
            VerificationCode = cvv.value
        )
        loading.value = true
        val previous = userCards.value?.cards.orEmpty()
        val result = withContext(dispatchers.io) {
            addCardUseCase.addCard(cardValues, isNetworkAvailable)
        }
        loading.value = false
        when (result.status) {
            Resource.Status.SUCCESS -> {
                val response = result.data?.paymentCardAdded
                // The card list from before the call tells the new card apart: picks the last card
                // the earlier list did not hold, so [A, B] before and [A, B, C] after gives C. If
                // no card is new, the last card of the response is taken.
                val added = response?.cards?.lastOrNull { it !in previous } ?: response?.cards?.lastOrNull()
                // Clears the form and unchecks the option before onCardsChanged redraws the rows
                // with the new card selected.
                cardError.value = ""
                cardNumber.value = ""
                expiryDate.value = ""
                cvv.value = ""
                debitChecked.value = false
                addCardFlow.value = false
                onCardsChanged(response, added)
                if (isSaveCardFlow) navigateBack(true)
            }
            // Any status other than success or no connection, including an error, shows the
            // incorrect-details message.
            Resource.Status.NO_CONNECTION -> onNoConnection.invoke()
            else -> showIncorrectDetailsError()
        }
    }
}

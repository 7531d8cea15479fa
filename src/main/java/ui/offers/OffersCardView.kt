package ui.offers

import app.loyalty.Result

/**
 * The offers card's states; the learn-more tile treats the offers loading state as its own.
 */
class OffersCardView {

    sealed class OffersCardState : Result {
        object Loading : OffersCardState()
    }
}

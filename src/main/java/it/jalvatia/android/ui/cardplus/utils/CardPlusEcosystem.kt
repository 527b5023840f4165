package it.jalvatia.android.ui.cardplus.utils

import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * The card-plus side of a [retailer]. The retailer model carries no loyalty-programme data, so the
 * retailer itself is the way in: with the card-plus app installed its card is opened there,
 * otherwise the card is to be added (after installing the app).
 */
class CardPlusEcosystem(val retailer: Retailer) {

    fun getStatusEcosystem(isCardPlusInstalled: Boolean): CardPlusStatus =
        if (isCardPlusInstalled) {
            CardPlusStatus.STATUS_OPEN_DETAIL_CARD_BY_RETAILER
        } else {
            CardPlusStatus.STATUS_ADD_CARD_BY_RETAILER
        }
}

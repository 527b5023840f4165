package it.jalvatia.android.ui.cardplus.utils

/**
 * What the card-plus button does for a retailer: open the card already in the card-plus app, or
 * add one, reached through the retailer's loyalty programme or through the retailer itself.
 */
enum class CardPlusStatus {
    STATUS_OPEN_DETAIL_CARD_BY_LOYALTY,
    STATUS_OPEN_DETAIL_CARD_BY_RETAILER,
    STATUS_ADD_CARD_BY_LOYALTY,
    STATUS_ADD_CARD_BY_RETAILER,
}

package it.jalvatia.android.ui.cardplus.utils

import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * Maps a [Retailer] to its corresponding [CardPlusEcosystem].
 * It is a [Function1] object that can be used directly as a lambda or reference
 * ```
 * val test: (Retailer) -> CardPlusEcosystem = RetailerToEcosystemMapper
 * ```
 */
internal object RetailerToEcosystemMapper : (Retailer) -> CardPlusEcosystem {
    /**
     * Creates a new [CardPlusEcosystem] instance associated with the given [Retailer].
     * @param retailer the input [Retailer] object
     * @return a new [CardPlusEcosystem] instance
     */
    override fun invoke(retailer: Retailer): CardPlusEcosystem {
        // Builds a fresh ecosystem on every call; nothing is cached between lookups.
        return CardPlusEcosystem(retailer)
    }
}

/*
 * Opens the card-plus flow for a retailer. It asks the shared CardPlusContractImpl instance for an
 * intent and launches it as an external deep link. When no intent comes back, nothing happens.
 */
package it.jalvatia.android.router

import android.content.Context
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.cardplus.utils.CardPlusContractImpl
import it.jalvatia.android.utils.intent.ImplicitIntent

class CardPlusRouterImpl(private val context: Context) : CardPlusRouter {

    override fun openCardPlus(
        retailer: Retailer,
        source: ImpressionIdentifier
    ) {
        val cardPlusIntent = CardPlusContractImpl.getInstance().getCardPlusIntent(
            retailer,
            source
        ) ?: return

        ImplicitIntent.launchExternalDeeplink(context, cardPlusIntent)
    }
}

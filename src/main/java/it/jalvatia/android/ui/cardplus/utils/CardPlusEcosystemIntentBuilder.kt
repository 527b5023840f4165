package it.jalvatia.android.ui.cardplus.utils

import android.content.Intent
import android.net.Uri
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.MemoIdf
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdf
import com.melretec.sftracker.dvc.session.identifiers.StoreIdf
import it.jalvatia.android.data.remote.OnelinkProvider
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.intent.ImplicitIntent

/**
 * Builds the intent that opens the card-plus app on a retailer: the card-plus deep link (wallet
 * deep link with the retailer id, and the store id when given) when the ecosystem status opens the
 * card, otherwise the card-plus OneLink carrying that deep link for after the install. The store is
 * used for one build only.
 */
class CardPlusEcosystemIntentBuilder(
    private val cardPlusProperty: CardPlusProperty = CardPlusPropertyImpl(),
) {
    private var cardPlusEcosystem: CardPlusEcosystem? = null
    private var retailer: Retailer? = null
    private var source: ImpressionIdentifier? = null
    private var cardPlusInstalled: Boolean = false
    private var store: Store? = null

    fun cardPlusEcosystem(cardPlusEcosystem: CardPlusEcosystem) = apply { this.cardPlusEcosystem = cardPlusEcosystem }

    fun retailer(retailer: Retailer) = apply { this.retailer = retailer }

    fun from(source: ImpressionIdentifier) = apply { this.source = source }

    fun cardPlusInstalled(cardPlusInstalled: Boolean) = apply { this.cardPlusInstalled = cardPlusInstalled }

    fun withStore(store: Store) = apply { this.store = store }

    fun build(): CardPlusEcosystemIntent {
        val deeplink = buildDeeplink()
        val status = cardPlusEcosystem?.getStatusEcosystem(cardPlusInstalled)
        val intent = when (status) {
            CardPlusStatus.STATUS_OPEN_DETAIL_CARD_BY_LOYALTY,
            CardPlusStatus.STATUS_OPEN_DETAIL_CARD_BY_RETAILER,
            -> deeplink?.let {
                Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(cardPlusProperty.cardPlusPackage)
            }

            else -> ImplicitIntent.browseIntent(
                OnelinkProvider.Builder()
                    .baseUrl(cardPlusProperty.cardPlusOnelinkBaseUrl)
                    .appId(cardPlusProperty.cardPlusOnelinkAppId)
                    .mediaSource(getResourceManager().onelinkMediaSource)
                    .campaign(source?.let { campaignOf(it) })
                    .afDp(deeplink)
                    .build()
            )
        }
        store = null
        return CardPlusEcosystemIntent(intent)
    }

    private fun buildDeeplink(): String? {
        val base = cardPlusProperty.cardPlusWalletDeeplink ?: return null
        val safeRetailer = retailer ?: return null
        return Uri.parse(base).buildUpon()
            .appendQueryParameter("retailer_id", safeRetailer.id.toString())
            .apply { store?.let { appendQueryParameter("store_id", it.id.toString()) } }
            .build()
            .toString()
    }

    private fun campaignOf(identifier: ImpressionIdentifier) = when (identifier) {
        is MemoIdf -> CpOneLinkType.MEMO
        is StoreIdf -> CpOneLinkType.STORE
        is RetailerDetailsIdf -> CpOneLinkType.RETAILER
        else -> CpOneLinkType.NAVIGATION
    }.source
}

/**
 * What [CardPlusEcosystemIntentBuilder.build] gives: the intent, null when the needed link is not
 * configured.
 */
class CardPlusEcosystemIntent(val intent: Intent?)

package it.jalvatia.android.ui.cardplus.utils

import it.jalvatia.android.utils.country.getCountryManager

/**
 * The card-plus settings of the current country, read from the country properties on every access
 * (like the app's own OneLink settings in ResourceManager); a missing key gives null.
 */
class CardPlusPropertyImpl : CardPlusProperty {
    override val cardPlusOnelinkBaseUrl: String?
        get() = getCountryManager().getString("cardplus.onelink.baseurl")

    override val cardPlusOnelinkAppId: String?
        get() = getCountryManager().getString("cardplus.onelink.appid")

    override val cardPlusPackage: String
        get() = CARD_PLUS_PACKAGE

    override val cardPlusWalletDeeplink: String?
        get() = getCountryManager().getString("cardplus.wallet.deeplink")

    private companion object {
        const val CARD_PLUS_PACKAGE = "it.jalvatia.cardplus"
    }
}

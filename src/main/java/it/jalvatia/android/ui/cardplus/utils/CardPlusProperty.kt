package it.jalvatia.android.ui.cardplus.utils

/**
 * The card-plus app's settings: its OneLink (base URL and app id), its package and the wallet
 * deep link.
 */
interface CardPlusProperty {
    val cardPlusOnelinkBaseUrl: String?
    val cardPlusOnelinkAppId: String?
    val cardPlusPackage: String
    val cardPlusWalletDeeplink: String?
}

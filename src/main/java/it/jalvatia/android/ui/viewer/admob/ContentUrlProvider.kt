package it.jalvatia.android.ui.viewer.admob

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.retailer.contract.model.Retailer

/**
 * Builds the content url sent with an ad request; null when there is none to send.
 */
interface ContentUrlProvider {
    fun getCategoryContentUrl(category: Category?): String?
    fun getFlyerContentUrl(retailer: Retailer?): String?
}

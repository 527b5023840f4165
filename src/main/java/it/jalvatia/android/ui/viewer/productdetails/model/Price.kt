package it.jalvatia.android.ui.viewer.productdetails.model

/**
 * A price as a number (digits, null when the backend sent none or an unreadable one) and as the
 * text formatted for the country.
 */
data class Price(
    val digits: Double?,
    val formattedPrice: String?
)

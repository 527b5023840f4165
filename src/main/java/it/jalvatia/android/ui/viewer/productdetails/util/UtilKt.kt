package it.jalvatia.android.ui.viewer.productdetails.util

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import androidx.annotation.StringRes
import it.jalvatia.android.R
import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetailItem
import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.FavoriteButtonAction

/**
 * Preview mode picks its own string for each action.
 */
@StringRes
fun FavoriteButtonAction.getCta(fromPreviewMode: Boolean): Int {
    return when (this) {
        FavoriteButtonAction.SAVE -> {
            if (fromPreviewMode) R.string.add_favorite_preview else R.string.add_favorite
        }
        FavoriteButtonAction.REMOVE -> {
            if (fromPreviewMode) R.string.remove_favorite_preview else R.string.remove_favorite
        }
    }
}

/**
 * Get formatted price
 * Price will be shown as follows:
 * - "{prefix}{price}{suffix}" if both the prefix and the suffix exists.
 * - "{price}{suffix}" if only the suffix exists.
 * - "{prefix}{price}" if only the prefix exists.
 * - "{price}" if neither the prefix nor the suffix exist
 *
 * @param pricePrefix: nullable String with the prefix of the price (i.e. "da 10")
 * @param price: nullable String with the price (i.e. "5€")
 * @param priceSuffix: nullable String with the suffix of the price (i.e. "al kg")
 *
 * @return a String containing the price, prefix and suffix
 */
fun getPriceWithPrefixAndSuffixIfNeeded(price: String?, pricePrefix: String?, priceSuffix: String?): String {
    // For "5€", "da" and "al kg" this gives "da 5€ al kg". A null or empty price with both other
    // parts gives "da al kg".
    return buildPrefix(price, pricePrefix, priceSuffix) +
            buildPriceWithSuffixSpace(price, priceSuffix) +
            buildSuffix(priceSuffix)
}

/**
 * Get formatted price with different font size for prefix and suffix
 * Price will be shown as follows:
 * - "{prefix}{price}{suffix}" if both the prefix and the suffix exists.
 * - "{price}{suffix}" if only the suffix exists.
 * - "{prefix}{price}" if only the prefix exists.
 * - "{price}" if neither the prefix nor the suffix exist
 *
 * Prefix and suffix will have the same font size (textSizePrefixSuffix), the price will
 * have textSizePrice as font size.
 *
 * @param prefix: nullable String with the prefix of the price (i.e. "da 10")
 * @param price: nullable String with the price (i.e. "5€")
 * @param suffix: nullable String with the suffix of the price (i.e. "al kg")
 * @param textSizePrefixSuffix: the desired font size for the prefix and suffix
 * @param textSizePrice: the desired font size for the price
 *
 * @return a CharSequence containing the price with different-size prefix and suffix
 */
fun getSpannablePriceWithPrefixAndSuffixIfNeeded(
    price: String?,
    prefix: String?,
    suffix: String?,
    textSizePrefixSuffix: Int,
    textSizePrice: Int
): CharSequence {
    // The span ends below use the raw part lengths, so the separating space added by the builders
    // stays at the default size. For example, prefix "da" with price "5€" builds "da ", and the
    // span covers 0..2 only.
    val spannablePrefix = SpannableString(buildPrefix(price, prefix, suffix))
    val spannablePrice = SpannableString(buildPriceWithSuffixSpace(price, suffix))
    val spannableSuffix = SpannableString(buildSuffix(suffix))

    spannablePrefix.setSpan(
        AbsoluteSizeSpan(textSizePrefixSuffix),
        0,
        prefix?.count() ?: 0,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    spannablePrice.setSpan(
        AbsoluteSizeSpan(textSizePrice),
        0,
        price?.count() ?: 0,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )
    spannableSuffix.setSpan(
        AbsoluteSizeSpan(textSizePrefixSuffix),
        0,
        suffix?.count() ?: 0,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE
    )

    // The spans on the three parts are carried into the joined result.
    return TextUtils.concat(spannablePrefix, spannablePrice, spannableSuffix)
}

/**
 * A space is added only when a price or suffix follows, so the result never ends with a stray
 * space.
 */
private fun buildPrefix(price: String?, prefix: String?, suffix: String?): String {
    return if (prefix.isNullOrEmpty()) {
        ""
    } else if (!price.isNullOrEmpty() || !suffix.isNullOrEmpty()) {
        "$prefix "
    } else {
        prefix
    }
}

/**
 * The trailing space is added only when a suffix follows.
 */
private fun buildPriceWithSuffixSpace(price: String?, suffix: String?): String {
    return if (price.isNullOrEmpty()) {
        ""
    } else if (!suffix.isNullOrEmpty()) {
        "$price "
    } else {
        price
    }
}

private fun buildSuffix(suffix: String?): String {
    return if (suffix.isNullOrEmpty()) {
        ""
    } else {
        suffix
    }
}

/**
 * Utility functions to handle verification of data for buttons
 * in UI/view-binding.
 */
fun ProductDetailItem.CallStoreButton?.canShowCallStoreButton(): Boolean =
    if (this != null) {
        !this.labelButton.isNullOrEmpty() && !this.storePhone.isNullOrEmpty()
    } else {
        false
    }


/**
 * Both the label and the action URL must be non-empty. A null receiver gives false.
 */
fun ProductDetailItem.MoreButton?.canShowMoreButton(): Boolean =
    if (this != null) {
        !this.labelButton.isNullOrEmpty() && !this.actionUrl.isNullOrEmpty()
    } else {
        false
    }

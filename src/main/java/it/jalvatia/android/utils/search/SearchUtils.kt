@file:JvmName("SearchUtils")

package it.jalvatia.android.utils.search

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearch
import it.jalvatia.dataaccess.entity.recentsearch.RecentSearchType
import timber.log.Timber
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.Normalizer
import java.util.Locale

/**
 * Given a query in input, collapse runs of whitespace into a single space and apply a trim
 * @return the String cleared for a search
 */
fun String.cleanQueryForSearch(): String {

    if (this.isEmpty()) {
        return this
    }

    // Collapses whitespace runs; trim also drops control characters below space, e.g. "  pasta
    // fresca " -> "pasta fresca".
    return this
        .replace("\\s{2,}".toRegex(), " ")
        .trim { it <= ' ' }
}

/**
 * @return the query URL-encoded, with spaces encoded as %20
 */
fun String.encodeQueryForSearch(): String {

    if (this.isEmpty()) {
        return this
    }

    // URLEncoder writes spaces as "+". A literal "+" is already "%2B", so only spaces become %20:
    // "a b" -> "a%20b".
    return try {
        URLEncoder
            .encode(this, "UTF-8")
            .replace("+", "%20")
    } catch (e: UnsupportedEncodingException) {
        Timber.e(e)
        ""
    }
}

/**
 * @return text with highlights in case there's a search term
 */
fun String.highlightForSearch(highlight: Regex): Spannable {
    // Only the first match, found in the normalized text, is highlighted.
    val matcher = highlight.find(this.normalizeForSearch())

    val sequence = if (this.isNotEmpty()) {
        // Titlecases just the first character, e.g. "pasta" -> "Pasta".
        this[0].titlecase().plus(this.substring(1))
    } else {
        this
    }

    val spannableString = SpannableString(sequence)

    if (matcher != null) {
        spannableString.setSpan(
            ForegroundColorSpan(Color.BLACK),
            matcher.range.first,
            matcher.range.last + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            matcher.range.first,
            matcher.range.last + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    return spannableString

}

val RecentSearch.isRetailer: Boolean get() = this.recentSearchType == RecentSearchType.RETAILER

val RecentSearch.isBrand: Boolean get() = this.recentSearchType == RecentSearchType.BRAND

/**
 * NFD splits accents off as combining marks, which are removed as non-ASCII: "Caffè" -> "caffe".
 */
fun String.normalizeForSearch(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD)
        .replace("[^\\p{ASCII}]".toRegex(), "")
        .lowercase(Locale.getDefault())

/**
 * Case-insensitive; the trimmed query is matched as literal text, not read as regex syntax.
 */
fun String.toSearchQueryRegex(): Regex = "(?i)${Regex.escape(this.trim())}".toRegex()

/**
 * Null when no retailer has this id; the first match wins on duplicates.
 */
fun RecentSearch.toRetailer(): Retailer? {
    val repository = RetailersRepository.get()

    val retailer = repository.getRetailers().firstOrNull { retailer ->
        retailer.id == this.recentSearchId
    }

    return retailer
}

/*
 * Returns true when max is negative or strictly greater than min: (10, 5) and (10, 10) give false,
 * and (10, -1) gives true.
 */
package it.jalvatia.android.ui.search.activity.filters

internal fun priceRangeIsCorrect(safeMinTextPrice: Double, safeMaxTextPrice: Double) =
    runCatching {
        // require throws on false, and runCatching turns that throw into isSuccess false.
        require(safeMaxTextPrice < 0 || safeMaxTextPrice > safeMinTextPrice)
    }.isSuccess

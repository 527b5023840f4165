package it.jalvatia.android.ui.common.repositories

import it.jalvatia.android.ui.mainscreen.data.AdvertisePolicy

/**
 * Tells a native ad repository how many ads a list of a given size can hold.
 */
fun interface NativeAdFetchPolicy {
    /**
     * The number of native ads to ask for when [itemCount] items are shown; 0 asks for none.
     */
    fun numberOfAdsFor(itemCount: Int): Int
}

/**
 * The ads an [AdvertisePolicy] places among [itemCount] items: one at offset, then one after every
 * frequency items, while the slot still falls inside the list; with no items, minFrequency ads.
 * Hidden ads or a frequency below 1 ask for none.
 */
fun AdvertisePolicy.toNativeAdFetchPolicy(): NativeAdFetchPolicy = NativeAdFetchPolicy { itemCount ->
    when {
        !isVisible || frequency < 1 || offset < 0 -> 0
        itemCount <= 0 -> minFrequency.coerceAtLeast(0)
        else -> generateSequence(offset) { it + frequency + 1 }
            .takeWhile { it <= itemCount + (it - offset) / (frequency + 1) }
            .count()
    }
}

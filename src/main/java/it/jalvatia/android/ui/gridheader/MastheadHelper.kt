/*
 * Extension functions on the masthead remote config that choose DFP and Teads ad unit ids by
 * impression source and convert the header delay to milliseconds.
 */
package it.jalvatia.android.ui.gridheader

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.CategoryIdf
import com.melretec.sftracker.dvc.session.identifiers.CategoryTabBarIdf
import com.melretec.sftracker.dvc.session.identifiers.CrossSellIdf
import com.melretec.sftracker.dvc.session.identifiers.HighlightIdf
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Home highlights, category pages (grid or tab bar) and cross-sell each map to their own DFP unit.
 * Any other source, or showAdBrand false, gives null.
 */
fun MastheadRemoteConfigData.getAdvDfpPID(source: ImpressionIdentifier) = if (showAdBrand.not()) {
    null
} else {
    var adUnit: String? = null
    if (source == HighlightIdf) {
        adUnit = dfpAdunitHome
    } else if (source == CategoryIdf || source == CategoryTabBarIdf) {
        adUnit = dfpAdunitCategory
    } else if (source == CrossSellIdf) {
        adUnit = dfpAdunitCrossell
    }
    Timber.d("DFP adUnit $adUnit")
    adUnit
}

/**
 * @return Duration in millis
 */
fun MastheadRemoteConfigData.getAdvHeaderDelay(): Long {
    // A negative delay falls back to 3 seconds: -1 gives 3000, while 0 gives 0 and 5 gives 5000.
    return if (vAdsDelay >= 0) {
        TimeUnit.SECONDS.toMillis(vAdsDelay)
    } else {
        TimeUnit.SECONDS.toMillis(3L)
    }
}

fun MastheadRemoteConfigData.getAdvTeadsPID(
    source: ImpressionIdentifier,
    currentCategorySlug: String?
) = if (showAdVideo.not()) {
    null
} else {
    var adUnit: String? = null
    if (source == HighlightIdf) {
        adUnit = vAdsPinHome
    } else if (source == CategoryIdf || source == CategoryTabBarIdf) {
        adUnit = getCategoryVAdsPin(currentCategorySlug)
    } else if (source == CrossSellIdf) {
        adUnit = vAdsPinCrossell
    }
    Timber.d("TEADS adUnit  $adUnit")
    adUnit
}

private fun MastheadRemoteConfigData.getCategoryVAdsPin(currentCategorySlug: String?): String? {
    // The key is built from the slug, e.g. "sport" gives "v_ads_pin_category_sport", and a null
    // slug gives the key ending in the underscore. A missing or empty entry falls back to
    // vAdsPinCategoryFallback.
    val fromRemoteConfig =
        vAdsPin["v_ads_pin_category_${currentCategorySlug ?: ""}"]?.asString
    return if (fromRemoteConfig.isNullOrEmpty()) vAdsPinCategoryFallback
    else fromRemoteConfig
}

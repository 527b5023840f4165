package it.jalvatia.android.utils.ext

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Hands the request to Price Genius, the ad partner's price optimisation. Its library is not part
 * of this build, so the request goes out as it was built.
 */
fun AdManagerAdRequest.Builder.addPriceGenius(): AdManagerAdRequest.Builder = this

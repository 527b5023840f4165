@file:JvmName("AdRequestConsent")

package it.jalvatia.android.utils.gdpr

import android.os.Bundle

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Without the user's profiling consent the request asks for non-personalized ads ("npa" = "1" in
 * the AdMob network extras); with it the request is left as it is.
 */
fun AdManagerAdRequest.Builder.addNonPersonalizedAdsFlagIfNecessary(): AdManagerAdRequest.Builder = apply {
    if (!SdkController.isPermissionGranted(PermissionKey.PROFILING)) {
        addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("npa", "1") })
    }
}

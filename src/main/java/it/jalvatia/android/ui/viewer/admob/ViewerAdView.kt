package it.jalvatia.android.ui.viewer.admob

import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * The Ad Manager view of the viewer's bottom banner.
 */
class ViewerAdView(val adView: AdManagerAdView)

// Stand-in for the Google Mobile Ads SDK's AdMob adapter (play-services-ads, not served by Maven
// Central): the class the AdMob network extras are keyed by.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}

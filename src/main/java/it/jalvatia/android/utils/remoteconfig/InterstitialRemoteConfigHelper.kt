package it.jalvatia.android.utils.remoteconfig

/**
 * Reads the interstitial settings.
 */
object InterstitialRemoteConfigHelper {

    /**
     * The ad unit for a premium flyer when [isPremium], the standard one otherwise.
     */
    fun getInterstitialAdUnit(remoteConfig: InterstitialRemoteConfigData, isPremium: Boolean): String =
        if (isPremium) remoteConfig.dfpAdunitInterstitialPremium else remoteConfig.dfpAdunitInterstitial
}

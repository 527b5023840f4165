package it.jalvatia.android.analytics.appsflyer

/**
 * The AppsFlyer calls of the app (events, the user's muid, the uninstall token).
 */
interface AppsFlyerProxy {
    fun trackEvent(event: AppsFlyerEvent)
    fun trackMuid(muid: String)
    fun updateServerUninstallToken(token: String)
}

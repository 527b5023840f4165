// Stand-in for the app's wrapper around the AppsFlyer SDK, which is not in the commit (nothing calls
// the SDK itself): it keeps, in order, the events, the user's muid and the uninstall token the app
// hands it, and sends nothing anywhere.
package it.jalvatia.android.analytics.appsflyer

class AppsFlyerProxyImpl : AppsFlyerProxy {
    val events = mutableListOf<AppsFlyerEvent>()
    var muid: String? = null
        private set
    var uninstallToken: String? = null
        private set

    override fun trackEvent(event: AppsFlyerEvent) {
        events += event
    }

    override fun trackMuid(muid: String) {
        this.muid = muid
    }

    override fun updateServerUninstallToken(token: String) {
        uninstallToken = token
    }
}

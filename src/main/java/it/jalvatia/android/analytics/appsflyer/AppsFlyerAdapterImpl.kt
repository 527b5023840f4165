/*
 * Implements AppsFlyerAdapter by handing each call to the shared AppsFlyerProxy and logging it
 * afterwards. trackEvent wraps the name and optional payload in an AppsFlyerEvent, while muid and
 * uninstall-token updates go straight to the proxy. The constants object supplies the AppsFlyer
 * event and parameter keys that callers use to build payloads.
 */
package it.jalvatia.android.analytics.appsflyer

import com.melretec.sftracker.base.adapter.providers.AppsFlyerAdapter
import com.melretec.sftracker.base.adapter.providers.AppsFlyerConstants

import timber.log.Timber

class AppsFlyerAdapterImpl(private val appsFlyerProxy: AppsFlyerProxy) : AppsFlyerAdapter {
    override val constants: AppsFlyerConstants = object : AppsFlyerConstants {
        override val CONTENT_ID: String = "af_content_id"
        override val CONTENT_LIST: String = "af_content_list"
        override val CONTENT_VIEW: String = "af_content_view"
        override val PRICE: String = "af_price"
        override val PURCHASE: String = "af_purchase"
        override val QUANTITY: String = "af_quantity"
        override val RECEIPT_ID: String = "af_receipt_id"
        override val REVENUE: String = "af_revenue"
    }

    /**
     * A null payload is passed through unchanged and logged as null.
     */
    override fun trackEvent(name: String, payload: Map<String, Any>?) {
        appsFlyerProxy.trackEvent(AppsFlyerEvent(name, payload))

        Timber.i(
            """
            EVENT NAME: $name
            EVENT PAYLOAD: $payload
            """.trimIndent()
        )
    }

    override fun trackMuid(muid: String) {
        appsFlyerProxy.trackMuid(muid)

        Timber.i(
            """
            EVENT: trackMuid
            MUID: $muid
            """.trimIndent()
        )
    }

    override fun updateServerUninstallToken(token: String) {
        appsFlyerProxy.updateServerUninstallToken(token)

        Timber.i(
            """
            EVENT: updateServerUninstallToken
            TOKEN: $token
            """.trimIndent()
        )
    }
}

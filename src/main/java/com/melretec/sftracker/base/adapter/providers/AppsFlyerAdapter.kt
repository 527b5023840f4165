package com.melretec.sftracker.base.adapter.providers

import com.melretec.sftracker.base.adapter.SdkAdapter

/**
 * AppsFlyer events; [constants] names the standard AppsFlyer events and parameters.
 */
interface AppsFlyerAdapter : SdkAdapter {
    val constants: AppsFlyerConstants

    fun trackEvent(name: String, payload: Map<String, Any>?)

    fun trackMuid(muid: String)

    fun updateServerUninstallToken(token: String)
}

/*
 * Carries one AppsFlyer event name with its optional payload map.
 */
package it.jalvatia.android.analytics.appsflyer

data class AppsFlyerEvent(val eventName: String, val eventPayload: Map<String, Any>? = null)

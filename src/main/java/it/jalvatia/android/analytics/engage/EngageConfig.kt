package it.jalvatia.android.analytics.engage

/**
 * It represents the Engage configuration.
 *
 * @property apiKey the Api key used to identify the requester.
 * @property appId the id of the application.
 */
data class EngageConfig(val apiKey: String, val appId: String)

package com.melretec.networkingcore.data

import com.melretec.networkingcore.Environment
import com.melretec.networkingcore.SplunkBaseUrlProvider
import com.melretec.resources.PropertiesManager

class SplunkBaseURL(private val environment: Environment, private val propertiesManager: PropertiesManager) :
    SplunkBaseUrlProvider {

    /**
     * This when is an expression, so it must cover every Environment value.
     */
    override val privacyPolicyBaseUrl: String
            get() = when (environment) {
                Environment.STAGING -> "https://stg-log-app.logging.example/"
                Environment.PRODUCTION -> "https://log-app.logging.example/"
            }

    /**
     * Looked up in the properties on every access, not cached.
     */
    override val loggingBaseUrlBaseUrl: String
        get() = propertiesManager.getStringPropertyByKey("splunk.logging.endpoint")
}

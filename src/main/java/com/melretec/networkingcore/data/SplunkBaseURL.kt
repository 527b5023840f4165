package com.melretec.networkingcore.data

import com.melretec.networkingcore.Environment
import com.melretec.networkingcore.SplunkBaseUrlProvider
import com.melretec.networkingcore.withBackendUrlOverride
import com.melretec.resources.PropertiesManager

class SplunkBaseURL(private val environment: Environment, private val propertiesManager: PropertiesManager) :
    SplunkBaseUrlProvider {

    /**
     * This when is an expression, so it must cover every Environment value. The host is replaced by
     * the backend set through the "backend.url" system property when there is one.
     */
    override val privacyPolicyBaseUrl: String
            get() = withBackendUrlOverride(when (environment) {
                Environment.STAGING -> "https://stg-log-app.logging.example/"
                Environment.PRODUCTION -> "https://log-app.logging.example/"
            })

    /**
     * Looked up in the properties on every access, not cached; its host is replaced like above.
     */
    override val loggingBaseUrl: String
        get() = withBackendUrlOverride(propertiesManager.getStringPropertyByKey("splunk.logging.endpoint"))
}

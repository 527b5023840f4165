package com.melretec.networkingcore.data

import com.melretec.networkingcore.ApiBaseUrlProvider
import com.melretec.networkingcore.Environment
import com.melretec.networkingcore.withBackendUrlOverride

/**
 * The base URL of the publication (flyer pages) service of [environment], moved to the backend set
 * through the "backend.url" system property when there is one.
 */
class PublicationBaseURL(private val environment: Environment) : ApiBaseUrlProvider {

    override fun getBaseUrl(): String = withBackendUrlOverride(
        when (environment) {
            Environment.STAGING -> "https://stg-publication-app.example/"
            Environment.PRODUCTION -> "https://publication-app.example/"
        }
    )
}

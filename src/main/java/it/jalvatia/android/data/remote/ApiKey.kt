package it.jalvatia.android.data.remote

import com.melretec.networkingcore.Environment
import com.melretec.networkingcore.melmerio.ApiKeyProvider

/**
 * The API key the app ships for each backend, sent as the "key" query parameter. A plain app
 * setting, not a secret.
 */
class ApiKey(environment: Environment) : ApiKeyProvider {

    override val key: String = when (environment) {
        Environment.PRODUCTION -> PRODUCTION_KEY
        Environment.STAGING -> STAGING_KEY
    }

    private companion object {
        const val PRODUCTION_KEY = "android-app-key"
        const val STAGING_KEY = "android-app-staging-key"
    }
}

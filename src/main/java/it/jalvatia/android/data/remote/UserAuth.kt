package it.jalvatia.android.data.remote

import com.melretec.networkingcore.Environment
import com.melretec.networkingcore.melmerio.ApiUserAndPasswordProvider

/**
 * The API user and password the app ships for each backend. They are plain app settings (the
 * local backend stand-in only checks that an Authorization header is present), not secrets.
 */
class UserAuth(private val environment: Environment) : ApiUserAndPasswordProvider {

    override fun getApiUser(): String = when (environment) {
        Environment.PRODUCTION -> PRODUCTION_USER
        Environment.STAGING -> STAGING_USER
    }

    override fun getApiPassword(): String = when (environment) {
        Environment.PRODUCTION -> PRODUCTION_PASSWORD
        Environment.STAGING -> STAGING_PASSWORD
    }

    private companion object {
        const val PRODUCTION_USER = "android-app"
        const val PRODUCTION_PASSWORD = "android-app-password"
        const val STAGING_USER = "android-app-staging"
        const val STAGING_PASSWORD = "android-app-staging-password"
    }
}

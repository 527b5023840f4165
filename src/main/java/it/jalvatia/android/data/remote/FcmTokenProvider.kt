package it.jalvatia.android.data.remote

/**
 * The push token to register the mobile user with, or null when there is none yet.
 */
interface FcmTokenProvider {
    fun getToken(): String?
}

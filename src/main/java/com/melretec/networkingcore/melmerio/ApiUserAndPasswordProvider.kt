package com.melretec.networkingcore.melmerio

/**
 * Credentials for the Authorization header of API requests.
 */
interface ApiUserAndPasswordProvider {
    fun getApiUser(): String

    fun getApiPassword(): String
}

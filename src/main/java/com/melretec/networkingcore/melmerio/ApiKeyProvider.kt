package com.melretec.networkingcore.melmerio

/**
 * The key sent as the "key" query parameter of API requests.
 */
interface ApiKeyProvider {
    val key: String
}

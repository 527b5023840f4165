package com.melretec.networkingcore.publication

/**
 * The key sent with publication requests.
 */
interface PublicationKeyProvider {
    val key: String
}

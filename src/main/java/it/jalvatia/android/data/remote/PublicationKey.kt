package it.jalvatia.android.data.remote

import com.melretec.networkingcore.publication.PublicationKeyProvider

/**
 * The key the app ships for publication requests; the same for every backend. A plain app setting,
 * not a secret.
 */
class PublicationKey : PublicationKeyProvider {

    override val key: String = PUBLICATION_KEY

    private companion object {
        const val PUBLICATION_KEY = "android-app-publication-key"
    }
}

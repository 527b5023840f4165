package it.jalvatia.android.data.model

import com.melretec.sftracker.dvc.playlist.ClickSource

/**
 * A shopping playlist shown in a list (a carousel of products, a banner) that reports when it is
 * seen and when one of its parts is tapped.
 */
interface ShoppingPlaylistImpressionListener {
    fun recordImpression()

    fun recordClick(clickSource: ClickSource)
}

package com.melretec.sftracker.dvc.playlist

import com.melretec.sftracker.base.event.Event

/**
 * A shopping playlist (gib group) shown, or tapped on one of its parts.
 */
sealed class ShoppingPlaylistEvent : Event {
    data class Impression(val gibGroupId: Int) : ShoppingPlaylistEvent()

    data class Click(val gibGroupId: Int, val clickSource: ClickSource) : ShoppingPlaylistEvent()
}

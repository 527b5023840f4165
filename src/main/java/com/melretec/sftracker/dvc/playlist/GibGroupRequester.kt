package com.melretec.sftracker.dvc.playlist

/**
 * The screen that asks for shopping playlists (gib groups), reported with their impressions and
 * clicks.
 */
enum class GibGroupRequester(val value: String) {
    HIGHLIGHT("highlight"),
    CATEGORY("category"),
    RETAILER_DETAILS("retailer_details")
}

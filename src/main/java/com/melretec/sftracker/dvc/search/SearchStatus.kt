package com.melretec.sftracker.dvc.search

/**
 * What the search screen shows.
 */
enum class SearchStatus {
    STATUS_INIT,
    STATUS_RESULTS,
    STATUS_NO_RESULTS,
    STATUS_EMPTY_STATE
}

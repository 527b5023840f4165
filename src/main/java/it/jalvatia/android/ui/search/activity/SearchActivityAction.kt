package it.jalvatia.android.ui.search.activity

/**
 * What the search fragments ask the host [SearchActivity] to do with its search box.
 */
enum class SearchActivityAction {
    HIDE_KEYBOARD,
    HIDE_KEYBOARD_AND_DISABLE_SEARCH,
    CLEAR_SEARCH,
    ENABLE_SEARCH
}

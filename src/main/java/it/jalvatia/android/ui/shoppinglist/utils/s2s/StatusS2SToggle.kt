package it.jalvatia.android.ui.shoppinglist.utils.s2s

/**
 * What became of a product saved to or removed from the shopping list: added, removed, already
 * there (nothing done) or not saved because of an error.
 */
enum class StatusS2SToggle {
    ADDED,
    REMOVED,
    ALREADY_SAVED,
    ERROR
}

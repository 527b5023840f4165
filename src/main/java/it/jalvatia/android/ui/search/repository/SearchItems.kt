package it.jalvatia.android.ui.search.repository

/**
 * An item of the search suggestions or results; [type] tells which list item shows it.
 */
interface SearchItems {
    val type: SearchItemType
}

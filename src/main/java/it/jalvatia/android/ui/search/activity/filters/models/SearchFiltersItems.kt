package it.jalvatia.android.ui.search.activity.filters.models

/**
 * A row of the search filters list; [type] tells which row shows it.
 */
interface SearchFiltersItems {
    val type: SearchFiltersItemType
}

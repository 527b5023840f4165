/*
 * Lists the states an autocomplete search view can be in: two kinds of error, loading, and three
 * states that carry search items. Init and NoResults both hold the initial item list.
 */
package it.jalvatia.android.ui.search.fragments.autocomplete.viewmodel

import it.jalvatia.android.ui.search.repository.SearchItems

sealed class StatusAutocompleteSearchView {
    object GenericError : StatusAutocompleteSearchView()
    data class Content(val listOfItems: List<SearchItems>) : StatusAutocompleteSearchView()
    data class Init(val listOfInitItems: List<SearchItems>) : StatusAutocompleteSearchView()
    data class NoResults(val listOfInitItems: List<SearchItems>) : StatusAutocompleteSearchView()
    object Loading : StatusAutocompleteSearchView()
    object ConnectionError : StatusAutocompleteSearchView()
}

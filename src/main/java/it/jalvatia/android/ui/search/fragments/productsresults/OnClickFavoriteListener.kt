package it.jalvatia.android.ui.search.fragments.productsresults

/**
 * Told when the favourite icon of a search result is tapped.
 */
interface OnClickFavoriteListener {
    fun clickFavorite(favoriteDataListener: FavoriteDataListener)
}

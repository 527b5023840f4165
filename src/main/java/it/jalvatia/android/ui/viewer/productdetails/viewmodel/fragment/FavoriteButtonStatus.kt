package it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment

/**
 * The outcome of a tap on the favourite button.
 */
enum class FavoriteButtonStatus {
    SUCCESS,
    ERROR
}

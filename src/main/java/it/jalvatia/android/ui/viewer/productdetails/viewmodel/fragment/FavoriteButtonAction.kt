package it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment

/**
 * What the favourite button does when tapped: SAVE the product to the shopping list or REMOVE it.
 */
enum class FavoriteButtonAction {
    SAVE,
    REMOVE
}

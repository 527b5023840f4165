package it.jalvatia.android.ui.viewer.productdetails.listener

import it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment.FavoriteButtonAction

/**
 * The current expand and favourite states, read by the details list when it is built, before the
 * first updates of those states reach it.
 */
interface ProductDetailsStateProvider {
    val isAttributesExpanded: Boolean
    val isDescriptionExpanded: Boolean
    val favoriteButtonAction: FavoriteButtonAction
}

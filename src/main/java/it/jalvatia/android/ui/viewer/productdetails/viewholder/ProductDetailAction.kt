package it.jalvatia.android.ui.viewer.productdetails.viewholder

/**
 * The action of a tapped button of the buttons section.
 */
enum class ProductDetailAction {
    FAVORITES,
    SHOW_MORE,
    CALL_STORE,
    UNKNOWN
}

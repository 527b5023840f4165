package it.jalvatia.android.ui.viewer.productslist.view

/**
 * What a products list shows: the products of a flyer, of a multiretailer collection, or nothing
 * known.
 */
enum class ProductsListType {
    FLYER,
    MULTIRETAILER,
    UNKNOWN,
}

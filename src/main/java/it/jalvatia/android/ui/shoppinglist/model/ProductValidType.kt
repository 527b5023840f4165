package it.jalvatia.android.ui.shoppinglist.model

/**
 * Whether a saved flyer product is still on offer or its flyer has expired.
 */
enum class ProductValidType {
    PRODUCT_VALID,
    PRODUCT_EXPIRED,
}

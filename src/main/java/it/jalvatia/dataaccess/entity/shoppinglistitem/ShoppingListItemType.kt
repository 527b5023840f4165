package it.jalvatia.dataaccess.entity.shoppinglistitem

/**
 * Where a saved product comes from: a flyer product (FLYER_GIB), a shop-to-shop web product (S2S)
 * or a cut-out of a flyer page kept as a local image (SCREENSHOT).
 */
enum class ShoppingListItemType {
    FLYER_GIB,
    S2S,
    SCREENSHOT
}

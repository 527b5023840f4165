package it.jalvatia.android.ui.mainscreen.adapter.carouselmodels

import it.jalvatia.android.data.model.interfaces.IGenericResource

/**
 * An item of a product carousel: a gib, or the closing "show all" cell.
 */
typealias CarouselOfProductsItemType = IGenericResource

/*
 * The expanded list is in one of three states: Loading while the gib is fetched, Content with the
 * sections in order, or Error when fetching fails.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment

import it.jalvatia.android.ui.viewer.productdetails.model.ProductDetail

/**
 * The state of the expanded product details list.
 */
sealed class ProductDetailsFragmentStatus {
    object Loading : ProductDetailsFragmentStatus()
    data class Content(val listOfProductDetails: List<ProductDetail>) : ProductDetailsFragmentStatus()
    object Error : ProductDetailsFragmentStatus()
}

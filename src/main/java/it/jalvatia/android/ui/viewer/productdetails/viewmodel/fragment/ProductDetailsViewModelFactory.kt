/*
 * Supplies ViewModelProvider with a way to build a ProductDetailsViewModel, which takes
 * constructor arguments. The eight values held here are passed unchanged to each view model it
 * creates. The provider calls create with the requested class, and only ProductDetailsViewModel or
 * one of its supertypes is accepted.
 */
package it.jalvatia.android.ui.viewer.productdetails.viewmodel.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Builds the [ProductDetailsViewModel] of one gib of a flyer.
 */
class ProductDetailsViewModelFactory(
    private val flyerGibId: String,
    private val flyer: Flyer,
    private val gibGroupId: Int,
    private val viewerSource: ImpressionIdentifier,
    private val source: ImpressionIdentifier,
    private val shoppingPlaylistType: ImpressionIdentifier?,
    private val shoppingPlaylistCategory: Int?,
    private val order: Int,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProductDetailsViewModel::class.java)) {
            // The unchecked cast holds because modelClass was just checked to be this class or a
            // supertype of it.
            @Suppress("UNCHECKED_CAST")
            return ProductDetailsViewModel(
                flyerGibId = flyerGibId,
                flyer = flyer,
                gibGroupId = gibGroupId,
                viewerSource = viewerSource,
                source = source,
                shoppingPlaylistType = shoppingPlaylistType,
                shoppingPlaylistCategory = shoppingPlaylistCategory,
                order = order,
            ) as T
        }
        // Any other requested class, such as an unrelated view model, ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

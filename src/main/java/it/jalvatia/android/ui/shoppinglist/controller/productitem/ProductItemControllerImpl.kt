package it.jalvatia.android.ui.shoppinglist.controller.productitem

import it.jalvatia.android.data.model.interfaces.IOverlay
import kotlinx.parcelize.Parcelize

/**
 * Holds the area types a saved product opens on its flyer page.
 */
class ProductItemControllerImpl {

    /**
     * A screenshot saved in the shopping list: the cut-out area of page [pageNumber] of flyer
     * [flyerId], which the viewer zooms to.
     */
    @Parcelize
    data class ScreenshotItem(
        val coordinateX: Float,
        val coordinateY: Float,
        private val width: Float,
        private val height: Float,
        val flyerId: Int,
        val pageNumber: Int,
        val categoryId: Int
    ) : IOverlay {
        override fun getX(): Float = coordinateX

        override fun getY(): Float = coordinateY

        override fun getWidth(): Float = width

        override fun getHeight(): Float = height
    }
}

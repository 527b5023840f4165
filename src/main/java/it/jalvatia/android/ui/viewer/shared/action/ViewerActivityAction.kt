package it.jalvatia.android.ui.viewer.shared.action

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Requests that the landing activity carries out for its tabs.
 */
sealed class ViewerActivityAction {
    /**
     * Open the detail of product [flyerGibId] of [flyer] in the bottom sheet, tapped from the
     * products list ([productsListIdf]) at [index] among its products.
     */
    data class OpenProductDetail(
        val viewerSource: ImpressionIdentifier,
        val productsListIdf: ImpressionIdentifier,
        val flyerGibId: String,
        val flyer: Flyer,
        val position: Int,
        val collectionType: ImpressionIdentifier?,
        val shoppingPlaylistCategoryId: Int,
        val index: Int,
        val bottomSheetStatus: BottomSheetStatus,
    ) : ViewerActivityAction()
}

package it.jalvatia.android.ui.viewer.shared.action

import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.ui.shoppinglist.controller.productitem.ProductItemControllerImpl
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * A product tapped in the shopping list shown inside the viewer.
 */
data class OpenProductDetailFromShoppingList(
    val from: ImpressionIdentifier,
    val fromInsideShoppingList: ImpressionIdentifier,
    val enrichmentId: String,
    val flyer: Flyer,
    val pageNumber: Int,
)

/**
 * A screenshot tapped in the shopping list shown inside the viewer.
 */
data class ShowScreenshotFromShoppingList(
    val screenshotItem: ProductItemControllerImpl.ScreenshotItem,
    val pageNumber: Int,
)

/*
 * Models each outcome the viewer can be given: loaded content with its inserts, a generic error,
 * no connection, or an expired flyer carrying its category.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.flyerinsert.FlyerInsert
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerFullData

internal sealed class ViewerContent {
    data class Content(
        val viewerFullData: ViewerFullData,
        val listOfFlyerInsert: List<FlyerInsert>,
        val viewerHasBeenLoaded: Boolean,
    ) : ViewerContent()

    object Error : ViewerContent()
    object NoConnection : ViewerContent()

    data class ExpiredFlyer(val category: Category) : ViewerContent()
    /**
     * Same payload as ExpiredFlyer; only the distinct type separates the two cases.
     */
    data class ExpiredFlyerFromPush(val category: Category) : ViewerContent()
}

package it.jalvatia.android.ui.viewer.viewerfragment.viewmodel

import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Where the viewer asks to go next; the host of the viewer tab acts on it.
 */
sealed class NavigationEvent {
    data class OpenFlyer(val flyer: Flyer, val categoryId: Int) : NavigationEvent()
    data class OpenCategory(val category: Category) : NavigationEvent()
    data class ShareFlyer(val flyer: Flyer) : NavigationEvent()
    object ShowPreview : NavigationEvent()
    object DismissTooltip : NavigationEvent()
    object Error : NavigationEvent()
}

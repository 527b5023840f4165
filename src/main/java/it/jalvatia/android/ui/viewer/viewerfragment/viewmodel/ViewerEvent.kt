package it.jalvatia.android.ui.viewer.viewerfragment.viewmodel

/**
 * Page-change events for the flyer info shown over the viewer.
 */
sealed class ViewerEvent {
    /** A flyer page was selected: its page number. */
    data class InfoFlyerShown(val pageNumber: Int) : ViewerEvent()
    object InfoFlyerHidden : ViewerEvent()
    object ClosedEvent : ViewerEvent()
    object HideEvent : ViewerEvent()
}

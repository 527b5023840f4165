package it.jalvatia.android.utils.viewability

import android.view.View

/**
 * A view holder whose content counts as seen once [viewableView] is on screen enough, for long
 * enough (see [ViewabilityScanner]).
 */
interface ViewableViewHolder {
    /**
     * The view whose on-screen share is measured; usually the item view itself.
     */
    val viewableView: View
}

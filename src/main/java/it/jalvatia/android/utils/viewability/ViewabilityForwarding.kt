package it.jalvatia.android.utils.viewability

import androidx.recyclerview.widget.RecyclerView
import it.jalvatia.android.data.model.interfaces.IGenericResource

/*
 * Helpers for ViewableAdapter implementations: each does nothing while the callbacks are null
 * (tracking not set up) or when the holder takes no part in viewability.
 */

/**
 * Reports that [holder] shows the item at [position] of [itemList]. A position outside the list
 * reports nothing.
 */
fun forwardViewHolderBoundIfNecessary(
    viewabilityCallbacks: ViewabilityCallbacks?,
    holder: RecyclerView.ViewHolder,
    position: Int,
    itemList: List<IGenericResource>
) {
    if (viewabilityCallbacks == null || holder !is ViewableViewHolder) return
    val resource = itemList.getOrNull(position) ?: return
    viewabilityCallbacks.viewHolderBound(holder, resource, position)
}

/**
 * A holder can be both viewable and a nested provider (a carousel seen as a whole and item by
 * item); it is then reported as both.
 */
fun forwardViewHolderAttachedIfNecessary(
    viewabilityCallbacks: ViewabilityCallbacks?,
    holder: RecyclerView.ViewHolder
) {
    if (viewabilityCallbacks == null) return
    if (holder is ViewableViewHolder) viewabilityCallbacks.viewHolderAttached(holder)
    if (holder is NestedViewabilityProvider) viewabilityCallbacks.nestedProviderAttached(holder)
}

fun forwardViewHolderDetachedIfNecessary(
    viewabilityCallbacks: ViewabilityCallbacks?,
    holder: RecyclerView.ViewHolder
) {
    if (viewabilityCallbacks == null) return
    if (holder is ViewableViewHolder) viewabilityCallbacks.viewHolderDetached(holder)
    if (holder is NestedViewabilityProvider) viewabilityCallbacks.nestedProviderDetached(holder)
}

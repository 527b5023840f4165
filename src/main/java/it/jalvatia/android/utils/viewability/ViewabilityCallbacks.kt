package it.jalvatia.android.utils.viewability

import it.jalvatia.android.data.model.interfaces.IGenericResource

/**
 * What a [ViewableAdapter] reports to its scanner about the holders it shows.
 */
interface ViewabilityCallbacks {
    /**
     * [holder] now shows [resource], the item at [resourceOrder] in the adapter's list (-1 when
     * the caller does not give it).
     */
    fun viewHolderBound(holder: ViewableViewHolder, resource: IGenericResource, resourceOrder: Int = -1)

    fun viewHolderAttached(holder: ViewableViewHolder)

    fun viewHolderDetached(holder: ViewableViewHolder)

    /**
     * A holder with a list of its own came on screen: its items are tracked while this list is.
     */
    fun nestedProviderAttached(provider: NestedViewabilityProvider)

    fun nestedProviderDetached(provider: NestedViewabilityProvider)
}

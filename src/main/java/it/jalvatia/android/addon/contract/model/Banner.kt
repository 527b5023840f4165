/*
 * Wraps one product group as a list resource and sends its shopping-playlist impression and click
 * events to the tracker fetched from SFTrackerProvider at each call, keyed by the group's id.
 */
package it.jalvatia.android.addon.contract.model

import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.playlist.ClickSource
import com.melretec.sftracker.dvc.playlist.ShoppingPlaylistEvent
import it.jalvatia.android.data.model.ShoppingPlaylistImpressionListener
import it.jalvatia.android.data.model.gib.FlyerGibGroup
import it.jalvatia.android.data.model.interfaces.IGenericResource
import kotlinx.parcelize.Parcelize

/**
 * A banner that opens all the products of its group (resource type 21).
 */
@Parcelize
data class Banner(
    val flyerGibGroup: FlyerGibGroup
) : IGenericResource, ShoppingPlaylistImpressionListener {
    override fun getResourceId(): Int = flyerGibGroup.id

    override fun getResourceType(): Int = 21

    override fun recordImpression() {
        SFTrackerProvider.get().trackEvent(ShoppingPlaylistEvent.Impression(flyerGibGroup.id))
    }

    /**
     * Unlike the impression, the click event also carries the clickSource passed in by the caller,
     * under the same group id.
     */
    override fun recordClick(clickSource: ClickSource) {
        SFTrackerProvider.get().trackEvent(ShoppingPlaylistEvent.Click(flyerGibGroup.id, clickSource))
    }
}

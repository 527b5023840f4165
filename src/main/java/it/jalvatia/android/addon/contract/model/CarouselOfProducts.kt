/*
 * Pairs a product group with the products shown in its carousel and, as a list resource identified
 * by the group's id, sends shopping-playlist impression and click events for that group to the
 * tracker from SFTrackerProvider.
 */
package it.jalvatia.android.addon.contract.model

import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.playlist.ClickSource
import com.melretec.sftracker.dvc.playlist.ShoppingPlaylistEvent
import it.jalvatia.android.data.model.ShoppingPlaylistImpressionListener
import it.jalvatia.android.data.model.gib.FlyerGibGroup
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import kotlinx.parcelize.Parcelize

/**
 * A horizontal carousel of the products of a group (resource type 20); tapping it opens them all.
 */
@Parcelize
data class CarouselOfProducts(
    val flyerGibGroup: FlyerGibGroup,
    val listOfFlyerGib: List<FlyerGib>
) : IGenericResource, ShoppingPlaylistImpressionListener {
    override fun getResourceId(): Int = flyerGibGroup.id

    override fun getResourceType(): Int = 20

    /**
     * The events are keyed by the group id, not by any item of listOfFlyerGib, so one impression
     * covers the whole carousel.
     */
    override fun recordImpression() {
        SFTrackerProvider.get().trackEvent(ShoppingPlaylistEvent.Impression(flyerGibGroup.id))
    }

    override fun recordClick(clickSource: ClickSource) {
        SFTrackerProvider.get().trackEvent(ShoppingPlaylistEvent.Click(flyerGibGroup.id, clickSource))
    }
}

/*
 * Turns a FlyerInsert and a location into the viewer's click or impression event. Both builders
 * fill the same fields from the same sources, so the two events of one insert carry identical data
 * and differ only in their event type.
 */
package it.jalvatia.android.analytics.trackingevents.ui

import com.melretec.location.position.behaviors.IDCLocation
import com.melretec.sftracker.dvc.viewer.flyerinsert.FlyerInsertEvent
import it.jalvatia.android.data.model.flyerinsert.FlyerInsert

/**
 * Builds the viewer's tracking events from the app's models.
 */
object ViewerEventUtils {

    /**
     * copyTitle is taken from titleImage, the type is sent as its apiName string, and the button's
     * label is read with no null check on the button.
     */
    fun flyerInsertClick(flyerId: Int, flyerInsert: FlyerInsert, location: IDCLocation): FlyerInsertEvent.Click =
        FlyerInsertEvent.Click(
            flyerId = flyerId,
            flyerInsertId = flyerInsert.id,
            copyTitle = flyerInsert.titleImage,
            copyDescription = flyerInsert.description,
            copyButton = flyerInsert.button.label,
            flyerInsertPage = flyerInsert.page,
            flyerInsertType = flyerInsert.type.apiName,
            latitude = location.latitude,
            longitude = location.longitude
        )

    /**
     * This uses the same mapping as flyerInsertClick; change the two together so that clicks and
     * impressions of one insert stay comparable.
     */
    fun flyerInsertImpression(flyerId: Int, flyerInsert: FlyerInsert, location: IDCLocation): FlyerInsertEvent.Impression =
        FlyerInsertEvent.Impression(
            flyerId = flyerId,
            flyerInsertId = flyerInsert.id,
            copyTitle = flyerInsert.titleImage,
            copyDescription = flyerInsert.description,
            copyButton = flyerInsert.button.label,
            flyerInsertPage = flyerInsert.page,
            flyerInsertType = flyerInsert.type.apiName,
            latitude = location.latitude,
            longitude = location.longitude
        )
}

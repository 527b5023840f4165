/*
 * Holds the collection id and title that a gibs impression carries, defaulting to 0 and an empty
 * string.
 */
package com.melretec.sftracker.dvc.flyergibs

import com.melretec.sftracker.base.session.payload.ImpressionPayload

interface FlyerGibsImpressionPayload : ImpressionPayload {
    var collectionId : Int
    var collectionTitle : String

    class Default(override var collectionId : Int = 0,
                  override var collectionTitle : String = "") : FlyerGibsImpressionPayload
}

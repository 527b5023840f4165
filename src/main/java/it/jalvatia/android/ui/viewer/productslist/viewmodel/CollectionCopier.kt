package it.jalvatia.android.ui.viewer.productslist.viewmodel

import com.melretec.sftracker.dvc.flyergibs.FlyerGibsImpressionPayload
import kotlin.Unit

/**
 * Copies collection-related fields from [previousPayload] to the current payload.
 * The [copyFlag] parameter is ignored.
 */
internal object CollectionCopier : (FlyerGibsImpressionPayload, FlyerGibsImpressionPayload, Boolean) -> Unit {
    override fun invoke(payload: FlyerGibsImpressionPayload, previousPayload: FlyerGibsImpressionPayload, copyFlag: Boolean) {
        // Only collectionId and collectionTitle are overwritten. Other fields of payload keep
        // their values, and previousPayload is only read.
        payload.apply {
            collectionId = previousPayload.collectionId
            collectionTitle = previousPayload.collectionTitle
        }
    }
}

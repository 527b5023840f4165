package it.jalvatia.android.ui.viewer.advretailermedia.model

import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/** Whether a flyer is served with retail media. */
interface AdvRetailerMediaIsEnabledUseCase {
    fun isRetailMedia(flyer: Flyer, config: AdvRetailerMediaConfig): Boolean
}

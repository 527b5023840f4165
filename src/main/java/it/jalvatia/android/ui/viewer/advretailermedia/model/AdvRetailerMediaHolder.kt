package it.jalvatia.android.ui.viewer.advretailermedia.model

import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Retail media is on for a flyer when remote config enables it and gives an ad unit.
 */
class AdvRetailerMediaHolder : AdvRetailerMediaIsEnabledUseCase {
    override fun isRetailMedia(flyer: Flyer, config: AdvRetailerMediaConfig): Boolean =
        config.enabled && config.adIdentifier.isNotEmpty()
}

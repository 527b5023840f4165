package it.jalvatia.android.utils.endpoint.domain

import it.jalvatia.android.data.remote.DCApiHelper
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * The address of a flyer's cover image; empty when the flyer has none.
 */
class GetCoverFlyerUrlUseCase {
    operator fun invoke(flyer: Flyer): String = DCApiHelper.getEndpointForFlyerImage(flyer).orEmpty()
}

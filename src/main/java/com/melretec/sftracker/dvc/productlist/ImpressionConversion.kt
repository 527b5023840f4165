/*
 * Builds a product-list impression event from only the origin and exit identifiers, in the
 * three-argument conversion shape a session takes.
 */
package com.melretec.sftracker.dvc.productlist

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.payload.ImpressionPayload

/**
 * Being an object, one shared instance serves every caller.
 */
internal object ImpressionConversion: (ImpressionIdentifier, ImpressionIdentifier, ImpressionPayload) -> ProductListEvent.Impression {
    override fun invoke(
        origin: ImpressionIdentifier,
        exit: ImpressionIdentifier,
        payload: ImpressionPayload
    ): ProductListEvent.Impression {
        return ProductListEvent.Impression(origin, exit)
    }
}

/*
 * Declares the mutable fields of a flyer viewer impression on top of ImpressionPayload, plus a
 * Default that has a default for every field. ViewerPayloadProvider.newPayload builds a Default
 * with only geolocationEnabled set. It then passes that payload and the previous one to a
 * migration function, which may assign any of these vars.
 */
package com.melretec.sftracker.dvc.viewer

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.base.session.UnknownIdf
import com.melretec.sftracker.base.session.payload.ImpressionPayload

/**
 * What the viewer's impression carries: the flyer and where it was opened from.
 */
interface ViewerPayload : ImpressionPayload {
    var geolocationEnabled: Boolean
    /**
     * Non-null, unlike the other ids here; Default starts it at -1.
     */
    var flyerId: Int
    var retailerId: Int?
    var categoryId: Int?
    var flyerType: String?
    var utmMedium: ImpressionIdentifier
    /**
     * The utm source and campaign are nullable strings, while utmMedium is an identifier that
     * Default sets to UnknownIdf.
     */
    var utmSource: String?
    var utmCampaign: String?
    var origin: ImpressionIdentifier
    var source: ImpressionIdentifier
    var position: Int?
    var sessionId: String?
    var impressionId: String?
    var storeId: Int?

    /**
     * A payload with nothing known yet; the viewer fills it in as the flyer loads.
     */
    class Default(
        override var geolocationEnabled: Boolean = false,
        override var flyerId: Int = -1,
        override var retailerId: Int? = null,
        override var categoryId: Int? = null,
        override var flyerType: String? = null,
        override var utmMedium: ImpressionIdentifier = UnknownIdf,
        override var utmSource: String? = null,
        override var utmCampaign: String? = null,
        override var origin: ImpressionIdentifier = UnknownIdf,
        override var source: ImpressionIdentifier = UnknownIdf,
        override var position: Int? = null,
        override var sessionId: String? = null,
        override var impressionId: String? = null,
        override var storeId: Int? = null,
    ) : ViewerPayload
}

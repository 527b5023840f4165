/*
 * Adds the two highlight fields to ImpressionPayload, and Default starts them at 0 and false when
 * no values are passed.
 */
package com.melretec.sftracker.dvc.highlight

import com.melretec.sftracker.base.session.payload.ImpressionPayload

interface HighlightImpressionPayload : ImpressionPayload {
    var categoriesShown: Int
    var locationBarShown: Boolean

    class Default(
        override var categoriesShown: Int = 0,
        override var locationBarShown: Boolean = false
    ) : HighlightImpressionPayload
}

/*
 * An impression payload with two mutable flags. Default starts both at false, so a flag reads true
 * only after the matching session callback sets it.
 */
package com.melretec.sftracker.dvc.onboarding

import com.melretec.sftracker.base.session.payload.ImpressionPayload

interface OnBoardingImpressionPayload : ImpressionPayload {

    var gpsSkip: Boolean
    var gpsTapButton: Boolean

    class Default(
        override var gpsSkip: Boolean = false,
        override var gpsTapButton: Boolean = false
    ) : OnBoardingImpressionPayload
}

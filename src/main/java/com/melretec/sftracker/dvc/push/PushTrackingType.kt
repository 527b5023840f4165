package com.melretec.sftracker.dvc.push

import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.PushProximityIdf
import com.melretec.sftracker.dvc.session.identifiers.TagPushIdf

/**
 * The kinds of push a user can open from the push list, with the exit identifier of each.
 */
enum class PushTrackingType(val identifier: ImpressionIdentifier) {
    TAG(TagPushIdf),
    PROXIMITY(PushProximityIdf)
}

/*
 * Mutable push counters for an impression; Default starts both at zero and is what PushSession
 * creates.
 */
package com.melretec.sftracker.dvc.push

import com.melretec.sftracker.base.session.payload.ImpressionPayload

interface PushImpressionPayload : ImpressionPayload {
    var itemCount: Int
    var deleteCount: Int

    data class Default(override var itemCount:Int = 0,
                       override var deleteCount: Int = 0) : PushImpressionPayload
}

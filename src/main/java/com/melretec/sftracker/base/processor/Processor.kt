package com.melretec.sftracker.base.processor

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.base.event.Event

/**
 * Hands each event to its cluster processors, which send the events they know to one SDK adapter
 * each.
 */
interface Processor {
    val clusterProcessors: List<ClusterProcessor>

    fun process(event: Event, onCompleted: ((AsyncSdkAdapter?, Boolean) -> Unit)?) {
        clusterProcessors.forEach { it.process(event, onCompleted) }
    }
}

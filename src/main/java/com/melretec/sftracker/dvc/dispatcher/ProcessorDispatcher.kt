/*
 * Fans one event out to a list of processors, and each processor forwards it to its own cluster
 * processors.
 */
package com.melretec.sftracker.dvc.dispatcher

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.base.processor.Processor

/**
 * Hands each event to all of its processors, in order.
 */
abstract class ProcessorDispatcher : Processor {

    abstract val processors: List<Processor>

    /**
     * Flattens every processor's cluster processors into one list, keeping processor order.
     */
    override val clusterProcessors: List<ClusterProcessor>
        get() = processors.flatMap { it.clusterProcessors }

    override fun process(event: Event, onCompleted: ((AsyncSdkAdapter?, Boolean) -> Unit)?) {
        processors.forEach { it.process(event, onCompleted) }
    }
}

package com.melretec.sftracker.dvc.flyergibs.processor

import com.melretec.sftracker.base.adapter.providers.ViewerProcessorAdapter
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.base.processor.Processor
import com.melretec.sftracker.dvc.adapter.DvcAdapter

/*
 * The processors of this cluster, one for each dispatcher. Each takes the cluster processors of
 * the adapters it sends to that are registered; one with no cluster processor for its adapters
 * sends nothing.
 */
class FlyerGibsProcessorA(private val adapter: DvcAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor> = emptyList()
}

class FlyerGibsProcessorB(private val adapter: ViewerProcessorAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor> = emptyList()
}

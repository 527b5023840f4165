package com.melretec.sftracker.dvc.preferredretailers.processor

import com.melretec.sftracker.base.adapter.providers.ProcessorAdapter
import com.melretec.sftracker.base.adapter.providers.ShoppingProcessorAdapter
import com.melretec.sftracker.base.adapter.providers.ViewerProcessorAdapter
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.base.processor.Processor
import com.melretec.sftracker.dvc.adapter.DvcAdapter

/*
 * The processors of this cluster, one for each dispatcher. Each takes the cluster processors of
 * the adapters it sends to that are registered; one with no cluster processor for its adapters
 * sends nothing.
 */
class PreferredRetailersProcessorA(private val adapter: ProcessorAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor> = emptyList()
}

class PreferredRetailersProcessorB(private val adapter: DvcAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor> = emptyList()
}

class PreferredRetailersProcessorC(private val adapter: ShoppingProcessorAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor> = emptyList()
}

class PreferredRetailersProcessorD(private val adapter: ViewerProcessorAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor> = emptyList()
}

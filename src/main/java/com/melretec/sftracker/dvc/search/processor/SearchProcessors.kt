package com.melretec.sftracker.dvc.search.processor

import com.melretec.sftracker.base.adapter.providers.ViewerProcessorAdapter
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.base.processor.Processor
import com.melretec.sftracker.dvc.adapter.DvcAdapter

/*
 * The processors of this cluster, one for each dispatcher. Each takes the cluster processors of
 * the adapters it sends to that are registered; one with no cluster processor for its adapters
 * sends nothing.
 */
class SearchProcessorA(private val adapter: DvcAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor>
        get() = listOfNotNull(
        adapter.facebookAdapter?.let(::FacebookSearchClusterProcessor),
        )
}

class SearchProcessorB(private val adapter: ViewerProcessorAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor>
        get() = listOfNotNull(
        adapter.streamFullyAdapter?.let(::StreamFullySearchClusterProcessor),
        )
}

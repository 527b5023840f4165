package com.melretec.sftracker.dvc.memopreview.processor

import com.melretec.sftracker.base.adapter.providers.ViewerProcessorAdapter
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.base.processor.Processor

/*
 * The processors of this cluster, one for each dispatcher. Each takes the cluster processors of
 * the adapters it sends to that are registered; one with no cluster processor for its adapters
 * sends nothing.
 */
class MemoPreviewProcessor(private val adapter: ViewerProcessorAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor> = emptyList()
}

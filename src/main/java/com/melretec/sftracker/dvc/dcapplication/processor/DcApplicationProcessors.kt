package com.melretec.sftracker.dvc.dcapplication.processor

import com.melretec.sftracker.base.adapter.providers.ProcessorAdapter
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.base.processor.Processor

/*
 * The processors of this cluster, one for each dispatcher. Each takes the cluster processors of
 * the adapters it sends to that are registered; one with no cluster processor for its adapters
 * sends nothing.
 */
class DcApplicationProcessor(private val adapter: ProcessorAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor> = emptyList()
}

/*
 * Declares five Processor classes, each wrapping one adapter type. A, D and E build their list
 * from the adapter's optional members with listOfNotNull, while B and C keep a fixed empty list. A
 * mixes processors from two packages: the viewer's AppsFlyer one and the interstitial Localytics
 * one.
 */
package com.melretec.sftracker.dvc.viewer.processor

import com.melretec.sftracker.base.adapter.providers.ProcessorAdapter
import com.melretec.sftracker.base.adapter.providers.ShoppingProcessorAdapter
import com.melretec.sftracker.base.adapter.providers.ViewerProcessorAdapter
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.base.processor.Processor
import com.melretec.sftracker.dvc.adapter.DvcAdapter
import com.melretec.sftracker.dvc.interstitial.processor.LocalyticsInterstitialClusterProcessor

/*
 * The processors of this cluster, one for each dispatcher. Each takes the cluster processors of
 * the adapters it sends to that are registered; one with no cluster processor for its adapters
 * sends nothing.
 */
class ViewerProcessorA(private val adapter: ProcessorAdapter) : Processor {
    /**
     * A getter, so each read builds new processor instances; with appsFlyerAdapter set and
     * localyticsAdapter null, the list holds one AppsFlyerViewerClusterProcessor.
     */
    override val clusterProcessors: List<ClusterProcessor>
        get() = listOfNotNull(
        adapter.appsFlyerAdapter?.let(::AppsFlyerViewerClusterProcessor),
        adapter.localyticsAdapter?.let(::LocalyticsInterstitialClusterProcessor),
        )
}

class ViewerProcessorB(private val adapter: DvcAdapter) : Processor {
    /**
     * Set once at construction and empty whatever the adapter holds.
     */
    override val clusterProcessors: List<ClusterProcessor> = emptyList()
}

class ViewerProcessorC(private val adapter: ShoppingProcessorAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor> = emptyList()
}

class ViewerProcessorD(private val adapter: ViewerProcessorAdapter) : Processor {
    override val clusterProcessors: List<ClusterProcessor>
        get() = listOfNotNull(
        adapter.splunkAdapter?.let(::SplunkViewerClusterProcessor),
        )
}

class ViewerProcessorE(private val adapter: ViewerProcessorAdapter) : Processor {
    /**
     * Holds at most one flyer menu processor, and none when streamFullyAdapter is null.
     */
    override val clusterProcessors: List<ClusterProcessor>
        get() = listOfNotNull(
        adapter.streamFullyAdapter?.let(::StreamFullyFlyerMenuClusterProcessor),
        )
}

/*
 * Supplies the search dispatcher with five processors that all share the DvcAdapter given at
 * construction, and exposes them to ProcessorDispatcher through processors.
 */
package com.melretec.sftracker.dvc.dispatcher

import com.melretec.sftracker.base.processor.Processor
import com.melretec.sftracker.dvc.adapter.DvcAdapter
import com.melretec.sftracker.dvc.cardpluslanding.processor.CardPlusLandingProcessorB
import com.melretec.sftracker.dvc.flyergibs.processor.FlyerGibsProcessorA
import com.melretec.sftracker.dvc.preferredretailers.processor.PreferredRetailersProcessorB
import com.melretec.sftracker.dvc.search.processor.SearchProcessorA
import com.melretec.sftracker.dvc.viewer.processor.ViewerProcessorB

class SearchProcessorDispatcher(private val adapter: DvcAdapter) : ProcessorDispatcher() {

    /**
     * Recomputed on each access, so repeated reads yield distinct processor objects built around
     * the same adapter.
     */
    override val processors: List<Processor>
        get() = listOf(
            CardPlusLandingProcessorB(adapter),
            ViewerProcessorB(adapter),
            SearchProcessorA(adapter),
            FlyerGibsProcessorA(adapter),
            PreferredRetailersProcessorB(adapter),
        )
}

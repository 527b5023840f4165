/*
 * Builds the shopping dispatcher's processors, each constructed from the single
 * ShoppingProcessorAdapter injected into the class, and exposes them to the ProcessorDispatcher
 * base class through processors. Every constructor listed here must accept a
 * ShoppingProcessorAdapter, so changing the adapter type affects all of them at compile time.
 */
package com.melretec.sftracker.dvc.dispatcher

import com.melretec.sftracker.base.adapter.providers.ShoppingProcessorAdapter
import com.melretec.sftracker.base.processor.Processor
import com.melretec.sftracker.dvc.country.processor.CountryProcessorB
import com.melretec.sftracker.dvc.discovery.DiscoveryProcessorA
import com.melretec.sftracker.dvc.emptystate.processor.EmptyStateProcessorB
import com.melretec.sftracker.dvc.flyercrossell.processor.FlyerCrossSellProcessorA
import com.melretec.sftracker.dvc.flyerwebview.processor.FlyerWebViewProcessorB
import com.melretec.sftracker.dvc.gdpr.processor.GdprProcessorB
import com.melretec.sftracker.dvc.onboarding.processor.OnboardingProcessorB
import com.melretec.sftracker.dvc.preferredretailers.processor.PreferredRetailersProcessorC
import com.melretec.sftracker.dvc.shoppinglist.processor.ShoppingListProcessorA
import com.melretec.sftracker.dvc.userlocationmode.processor.UserLocationModeProcessorB
import com.melretec.sftracker.dvc.userpermission.processor.UserPermissionProcessorB
import com.melretec.sftracker.dvc.viewer.processor.ViewerProcessorC

class ShoppingProcessorDispatcher(private val adapter: ShoppingProcessorAdapter) : ProcessorDispatcher() {

    /**
     * The lettered variants wired here are ones such as ViewerProcessorC and
     * PreferredRetailersProcessorC. As a custom getter, each access builds a fresh list of twelve
     * new instances, so a caller that keeps processor state across reads has to hold on to one
     * returned list.
     */
    override val processors: List<Processor>
        get() = listOf(
            FlyerWebViewProcessorB(adapter),
            ViewerProcessorC(adapter),
            ShoppingListProcessorA(adapter),
            EmptyStateProcessorB(adapter),
            GdprProcessorB(adapter),
            UserPermissionProcessorB(adapter),
            CountryProcessorB(adapter),
            UserLocationModeProcessorB(adapter),
            OnboardingProcessorB(adapter),
            PreferredRetailersProcessorC(adapter),
            FlyerCrossSellProcessorA(adapter),
            DiscoveryProcessorA(adapter),
        )
}

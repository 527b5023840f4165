/*
 * Assembles the processors of the main dispatcher, each built from the one ProcessorAdapter passed
 * to the constructor. The ProcessorDispatcher base class reaches them through the overridden
 * processors property and receives them in the order listed. Every constructor named here must
 * accept a ProcessorAdapter, so changing the adapter type affects all of them at compile time.
 */
package com.melretec.sftracker.dvc.dispatcher

import com.melretec.sftracker.base.adapter.providers.ProcessorAdapter
import com.melretec.sftracker.base.processor.Processor
import com.melretec.sftracker.dvc.cardpluslanding.processor.CardPlusLandingProcessorA
import com.melretec.sftracker.dvc.country.processor.CountryProcessorA
import com.melretec.sftracker.dvc.dcapplication.processor.DcApplicationProcessor
import com.melretec.sftracker.dvc.emptystate.processor.EmptyStateProcessorA
import com.melretec.sftracker.dvc.fcm.processor.FcmProcessor
import com.melretec.sftracker.dvc.flyerwebview.processor.FlyerWebViewProcessorA
import com.melretec.sftracker.dvc.gdpr.processor.GdprProcessorA
import com.melretec.sftracker.dvc.onboarding.processor.OnboardingProcessorA
import com.melretec.sftracker.dvc.preferredretailers.processor.PreferredRetailersProcessorA
import com.melretec.sftracker.dvc.registration.processor.RegistrationProcessorA
import com.melretec.sftracker.dvc.userlocationmode.processor.UserLocationModeProcessorA
import com.melretec.sftracker.dvc.userpermission.processor.UserPermissionProcessorA
import com.melretec.sftracker.dvc.viewer.processor.ViewerProcessorA

class MainProcessorDispatcher(private val adapter: ProcessorAdapter) : ProcessorDispatcher() {

    /**
     * This getter has no backing field, so every read calls listOf again and constructs thirteen
     * new processor instances. Nothing created on one read is reused on the next, and any state a
     * processor holds lasts only as long as the caller keeps that list.
     */
    override val processors: List<Processor>
        get() = listOf(
            CardPlusLandingProcessorA(adapter),
            RegistrationProcessorA(adapter),
            ViewerProcessorA(adapter),
            DcApplicationProcessor(adapter),
            FcmProcessor(adapter),
            UserPermissionProcessorA(adapter),
            GdprProcessorA(adapter),
            CountryProcessorA(adapter),
            UserLocationModeProcessorA(adapter),
            OnboardingProcessorA(adapter),
            PreferredRetailersProcessorA(adapter),
            EmptyStateProcessorA(adapter),
            FlyerWebViewProcessorA(adapter),
        )
}

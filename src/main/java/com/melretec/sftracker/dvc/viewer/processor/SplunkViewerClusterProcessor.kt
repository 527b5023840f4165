/*
 * Sends viewer flyer events to Splunk as flyer-viewed records built by extractSplunkFlyerViewed
 * with the adapter's secretProvider. The records are tagged START on open, MIDDLE on browse and
 * END on close. Each map has its null values stripped before logFlyerEvent, and the optional
 * onCompleted callback is passed through unchanged.
 */
package com.melretec.sftracker.dvc.viewer.processor

import com.melretec.sftracker.base.adapter.AsyncSdkAdapter
import com.melretec.sftracker.base.adapter.providers.SplunkAdapter
import com.melretec.sftracker.base.session.removeNullValues
import com.melretec.sftracker.dvc.shared.FlyerViewKind
import com.melretec.sftracker.dvc.shared.extractSplunkFlyerViewed
import com.melretec.sftracker.dvc.viewer.ViewerEvent

class SplunkViewerClusterProcessor(private val splunkAdapter: SplunkAdapter) :
    AbstractSplunkViewerClusterProcessor() {

    override fun processViewerFlyerBrowse(
        event: ViewerEvent.FlyerBrowse,
        onCompleted: ((AsyncSdkAdapter, Boolean) -> Unit)?
    ) {
        splunkAdapter.logFlyerEvent(
            extractSplunkFlyerViewed(
                event,
                splunkAdapter.secretProvider,
                FlyerViewKind.MIDDLE
            ).removeNullValues(), onCompleted
        )
    }

    override fun processViewerFlyerClose(
        event: ViewerEvent.FlyerClose,
        onCompleted: ((AsyncSdkAdapter, Boolean) -> Unit)?
    ) {
        splunkAdapter.logFlyerEvent(
            extractSplunkFlyerViewed(
                event,
                splunkAdapter.secretProvider,
                FlyerViewKind.END
            ).removeNullValues(), onCompleted
        )
    }

    override fun processViewerFlyerOpen(
        event: ViewerEvent.FlyerOpen,
        onCompleted: ((AsyncSdkAdapter, Boolean) -> Unit)?
    ) {
        // Copied into a mutable map so the referrer can be added. Of the three handlers, only the
        // open handler sends dc_referrer.
        val eventMap = extractSplunkFlyerViewed(
            event,
            splunkAdapter.secretProvider,
            FlyerViewKind.START
        ).toMutableMap()
        // Null or empty referrers are skipped, so the key is absent rather than blank.
        if (!event.referrer.isNullOrEmpty())
            eventMap["dc_referrer"] = event.referrer

        // removeNullValues runs after the referrer is inserted, so it applies to the whole map.
        splunkAdapter.logFlyerEvent(eventMap.removeNullValues(), onCompleted)
    }
}

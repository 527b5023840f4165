/*
 * Builds the adapter handler for this app. One DvcAdapter view looks each adapter up by type, and
 * the processors getter puts the main, search, shopping and viewer dispatchers over that view. The
 * StreamFully adapter is wrapped so that every send adds the provider maps before the event's own
 * parameters.
 */
package com.melretec.sftracker.dvc

import com.melretec.sftracker.base.AbstractAdapterHandler
import com.melretec.sftracker.base.adapter.providers.AppsFlyerAdapter
import com.melretec.sftracker.base.adapter.providers.FirebaseAdapter
import com.melretec.sftracker.base.adapter.providers.LocalyticsAdapter
import com.melretec.sftracker.base.adapter.providers.SplunkAdapter
import com.melretec.sftracker.base.adapter.providers.StreamFullyAdapter
import com.melretec.sftracker.base.adapter.providers.UrlTrackingAdapter
import com.melretec.sftracker.base.processor.Processor
import com.melretec.sftracker.dvc.adapter.DvcAdapter
import com.melretec.sftracker.dvc.adapter.FacebookAdapter
import com.melretec.sftracker.dvc.dispatcher.MainProcessorDispatcher
import com.melretec.sftracker.dvc.dispatcher.SearchProcessorDispatcher
import com.melretec.sftracker.dvc.dispatcher.ShoppingProcessorDispatcher
import com.melretec.sftracker.dvc.dispatcher.ViewerProcessorDispatcher

/**
 * Joins the registered adapters to the four dispatchers. StreamFully events get the position,
 * user and device parameters of the providers; the event's own parameters win on equal keys.
 */
internal class DvcAdapterHandler(
    private val infoProvider: PositionInfoProvider,
    private val userInfoProvider: UserInfoProvider,
    private val deviceInfoProvider: DeviceInfoProvider
) : AbstractAdapterHandler() {

    /**
     * Every property is a getter, so each read calls findAdapter again instead of keeping an
     * earlier result; an adapter type that is not registered reads as null.
     */
    private val adapter = object : DvcAdapter {
        // Each read wraps the found adapter in a new CommonInfoStreamFullyAdapter, or gives null
        // when none is found.
        override val streamFullyAdapter: StreamFullyAdapter?
            get() = findAdapter<StreamFullyAdapter>()?.let { CommonInfoStreamFullyAdapter(it) }
        override val localyticsAdapter: LocalyticsAdapter? get() = findAdapter()
        override val firebaseAdapter: FirebaseAdapter? get() = findAdapter()
        override val appsFlyerAdapter: AppsFlyerAdapter? get() = findAdapter()
        override val splunkAdapter: SplunkAdapter? get() = findAdapter()
        override val urlTrackingAdapter: UrlTrackingAdapter? get() = findAdapter()
        override val facebookAdapter: FacebookAdapter? get() = findAdapter()
    }

    /**
     * A getter, so each access builds four new dispatchers, in this order.
     */
    override val processors: List<Processor>
        get() = listOf(
            MainProcessorDispatcher(adapter),
            SearchProcessorDispatcher(adapter),
            ShoppingProcessorDispatcher(adapter),
            ViewerProcessorDispatcher(adapter),
        )

    private inner class CommonInfoStreamFullyAdapter(
        private val streamFullyAdapter: StreamFullyAdapter
    ) : StreamFullyAdapter {
        override fun process(eventType: String, params: Map<String, String>) {
            // Map plus keeps the right-hand value on equal keys, so later maps win: device over
            // user over position, and params over all; for example, position lat=1 with params
            // lat=2 sends lat=2.
            streamFullyAdapter.process(
                eventType,
                infoProvider.getPositionInfo() + userInfoProvider.getUserInfo() +
                    deviceInfoProvider.getDeviceInfo() + params
            )
        }
    }
}

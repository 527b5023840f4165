package com.melretec.sftracker.base.adapter.providers

/**
 * The SDK adapters the processors send to; an adapter that is not registered is null, and the
 * cluster processors over it are left out.
 */
interface ProcessorAdapter {
    val streamFullyAdapter: StreamFullyAdapter?
    val localyticsAdapter: LocalyticsAdapter?
    val firebaseAdapter: FirebaseAdapter?
    val appsFlyerAdapter: AppsFlyerAdapter?
    val splunkAdapter: SplunkAdapter?
    val urlTrackingAdapter: UrlTrackingAdapter?
}

/**
 * The adapters of the shopping processors.
 */
interface ShoppingProcessorAdapter : ProcessorAdapter

/**
 * The adapters of the viewer processors.
 */
interface ViewerProcessorAdapter : ProcessorAdapter

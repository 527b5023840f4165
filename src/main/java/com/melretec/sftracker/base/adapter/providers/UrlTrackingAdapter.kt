/*
 * Defines an SDK adapter that tracks a URL, with the data for each call bundled into
 * TrackingValues.
 */
package com.melretec.sftracker.base.adapter.providers

import com.melretec.sftracker.base.adapter.SdkAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

interface UrlTrackingAdapter : SdkAdapter {

    data class TrackingValues(
        val coroutineScope: CoroutineScope,
        val url: String,
        val muid: String? = null,
        val dispatcher: CoroutineDispatcher = Dispatchers.IO,
        val timeStamp: () -> String = { System.currentTimeMillis().toString() }
    )

    fun trackTrackingUrl(data: TrackingValues)
}

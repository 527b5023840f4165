/*
 * Sends a story sub-group viewability event's tracking URL, paired with the event's scope, to the
 * URL tracking adapter, and skips events that have no URL.
 */
package com.melretec.sftracker.dvc.stories.processor

import com.melretec.sftracker.base.adapter.providers.UrlTrackingAdapter
import com.melretec.sftracker.dvc.stories.StoriesEvent

internal class UrlTrackingStoriesProcessor constructor(
    private val adapter: UrlTrackingAdapter
) : AbstractUrlTrackingStoriesClusterProcessor() {

    override fun processStoriesStorySubGroupViewability(event: StoriesEvent.StorySubGroupViewability) {
        // Null and empty URLs are both skipped, so the adapter is never called with either.
        if (!event.trackingUrl.isNullOrEmpty()) {
            adapter.trackTrackingUrl(
                UrlTrackingAdapter.TrackingValues(
                    event.scope,
                    event.trackingUrl
                )
            )
        }
    }
}

/*
 * Narrows each event reaching a URL-tracking stories processor to story sub-group viewability,
 * which is handed to one typed hook that a subclass implements.
 */
package com.melretec.sftracker.dvc.stories.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.stories.StoriesEvent

/**
 * Dispatches StoriesEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractUrlTrackingStoriesClusterProcessor : ClusterProcessor {

    final override fun process(event: Event) {
        when (event) {
            is StoriesEvent.StorySubGroupViewability -> processStoriesStorySubGroupViewability(event)
        }
    }

    /**
     * Receives the event with its scope and a tracking URL that may be null, and the subclass
     * handles the null case.
     */
    abstract fun processStoriesStorySubGroupViewability(event: StoriesEvent.StorySubGroupViewability)
}

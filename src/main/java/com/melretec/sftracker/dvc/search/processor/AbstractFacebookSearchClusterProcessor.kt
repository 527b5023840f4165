/*
 * Subclasses handle only ResultSelected and PageImpression; the other SearchEvent variants routed
 * by the StreamFully search processor are ignored here.
 */
package com.melretec.sftracker.dvc.search.processor

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.base.processor.ClusterProcessor
import com.melretec.sftracker.dvc.search.SearchEvent

/**
 * Dispatches SearchEvent events to the matching process method; other events are ignored.
 */
abstract class AbstractFacebookSearchClusterProcessor : ClusterProcessor {

    final override fun process(event: Event) {
        when (event) {
            is SearchEvent.ResultSelected -> processSearchResultSelected(event)
            // PageImpression is a singleton matched by equality, so its handler takes no argument.
            SearchEvent.PageImpression -> processSearchPageImpression()
        }
    }

    abstract fun processSearchResultSelected(event: SearchEvent.ResultSelected)

    abstract fun processSearchPageImpression()
}

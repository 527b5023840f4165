/*
 * Forwards search events to the Facebook adapter. A selected search result is logged as a "Search"
 * event that carries its name, id and type as content parameters. A search page impression is
 * logged as the adapter's searched event with no parameters.
 */
package com.melretec.sftracker.dvc.search.processor

import com.melretec.sftracker.base.session.removeNullValues
import com.melretec.sftracker.dvc.adapter.FacebookAdapter
import com.melretec.sftracker.dvc.search.SearchEvent

class FacebookSearchClusterProcessor(
    private val facebookAdapter: FacebookAdapter
) : AbstractFacebookSearchClusterProcessor() {
    companion object {
        const val SEARCH_RESULT_SELECTED = "Search"
    }

    override fun processSearchResultSelected(event: SearchEvent.ResultSelected) {
        facebookAdapter.logEvent(
            SEARCH_RESULT_SELECTED,
            resultSelectedParams(event)
        )
    }

    /**
     * The parameter keys come from the adapter's constants, and the map goes through
     * removeNullValues before it is logged.
     */
    private fun resultSelectedParams(event: SearchEvent.ResultSelected) =
        mapOf(
            facebookAdapter.constants.EVENT_PARAM_CONTENT to event.name,
            facebookAdapter.constants.EVENT_PARAM_CONTENT_ID to event.id.toString(),
            facebookAdapter.constants.EVENT_PARAM_CONTENT_TYPE to event.type.type,
        ).removeNullValues()


    override fun processSearchPageImpression() {
        facebookAdapter.logEvent(facebookAdapter.constants.EVENT_NAME_SEARCHED)
    }
}

/*
 * Copies four fields (searched text, retailer count, city and the clear-recent flag) from a
 * previous search impression payload onto a target payload, as a three-argument function object.
 */
package it.jalvatia.android.ui.search.fragments.autocomplete.viewmodel

import com.melretec.sftracker.dvc.search.SearchImpressionPayload

object SearchPayloadCopier : (SearchImpressionPayload, SearchImpressionPayload, Boolean) -> Unit {
    override fun invoke(target: SearchImpressionPayload, previousPayload: SearchImpressionPayload, includeSuggestions: Boolean) {
        target.searchedText = previousPayload.searchedText
        target.numberRetailers = previousPayload.numberRetailers
        target.city = previousPayload.city
        target.clearRecent = previousPayload.clearRecent
    }
}

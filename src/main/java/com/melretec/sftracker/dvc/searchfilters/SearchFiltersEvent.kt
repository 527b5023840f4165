/*
 * Models the search-filters event: an Event holding the resource id and type, the chosen order,
 * and flags for three active filters.
 */
package com.melretec.sftracker.dvc.searchfilters

import com.melretec.sftracker.base.event.Event
import com.melretec.sftracker.dvc.search.ResourceType

sealed class SearchFiltersEvent {

    data class SearchFiltersApplied(
        val resourceId: Int,
        val resourceType: ResourceType?,
        val order: String,
        val priceFilterActive: Boolean,
        val retailersFilterActive: Boolean,
        val brandsFilterActive: Boolean
    ) : Event
}

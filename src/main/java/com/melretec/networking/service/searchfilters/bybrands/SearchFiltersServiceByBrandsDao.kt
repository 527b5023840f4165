package com.melretec.networking.service.searchfilters.bybrands

/**
 * Search filter queries by brand. The app calls none of its queries yet, so it has no members.
 */
interface SearchFiltersServiceByBrandsDao

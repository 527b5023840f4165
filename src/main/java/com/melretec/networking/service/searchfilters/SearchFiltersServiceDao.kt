package com.melretec.networking.service.searchfilters

/**
 * Search filter queries. The app calls none of its queries yet, so it has no members.
 */
interface SearchFiltersServiceDao

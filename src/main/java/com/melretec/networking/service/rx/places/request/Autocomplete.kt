package com.melretec.networking.service.rx.places.request

import java.util.Locale

/**
 * A place autocomplete request: the typed [query], answered in the language of [locale] and, when
 * [applyRegionFilter] is true, limited to the country [countryCode] (ISO 3166-1 alpha-2).
 */
data class Autocomplete(
    val applyRegionFilter: Boolean,
    val locale: Locale,
    val countryCode: String,
    val query: String
)

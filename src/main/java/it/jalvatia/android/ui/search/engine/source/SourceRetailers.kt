package it.jalvatia.android.ui.search.engine.source

/**
 * The retailers section of the search, also used by the onboarding retailer search.
 */
interface SourceRetailers : SearchableSource

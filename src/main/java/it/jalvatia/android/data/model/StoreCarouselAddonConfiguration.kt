package it.jalvatia.android.data.model

/**
 * The settings of a carousel-of-stores addon: the fewest stores it is shown with, and at most how
 * many it holds.
 */
data class StoreCarouselAddonConfiguration(
    val minStore: Int,
    val limit: Int
)

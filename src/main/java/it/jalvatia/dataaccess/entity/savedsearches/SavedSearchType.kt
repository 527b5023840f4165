package it.jalvatia.dataaccess.entity.savedsearches

/**
 * What a saved search looks for: a product category or a brand.
 */
enum class SavedSearchType {
    PRODUCT,
    BRAND
}

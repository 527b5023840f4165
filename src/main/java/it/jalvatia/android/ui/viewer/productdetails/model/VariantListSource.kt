package it.jalvatia.android.ui.viewer.productdetails.model

/**
 * Where a list of variants is shown: the collapsed preview or the expanded details list.
 */
enum class VariantListSource {
    PREVIEW,
    EXPANDED
}

package it.jalvatia.android.ui.flyerbycategory.view.composable

/**
 * The order the flyers of a category are listed in. The constant's name is what an OrderBy parcel
 * holds.
 */
enum class OrderByType {
    RELEVANCE,
    DISTANCE
}

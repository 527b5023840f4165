package it.jalvatia.android.ui.viewer.viewerfragment.utils

import it.jalvatia.android.data.model.flyerinsert.FlyerInsert

/**
 * Linear scan; returns null when no insert sits at that combined position.
 */
internal fun Map<FlyerInsertIndexAndPage, FlyerInsert>.getFlyerInsertAtSpecificIndex(position: Int) =
    asSequence().firstOrNull { it.key.index == position }?.value

// build the MAP
internal fun List<FlyerInsert>?.getFlyerInsertMap(): Map<FlyerInsertIndexAndPage, FlyerInsert> {
    // A null list gives an empty map.
    val list = mutableMapOf<FlyerInsertIndexAndPage, FlyerInsert>()
    this?.let {
        // Only the first insert per page is kept. Each insert's index is shifted by the number of
        // inserts before it: pages 2 and 5 give indexes 2 and 6.
        it
            .distinctBy { flyerInsert -> flyerInsert.page }
            .forEachIndexed { index, flyerInsert ->
                list[FlyerInsertIndexAndPage(page = flyerInsert.page, index = index + flyerInsert.page)] = flyerInsert
            }
    }
    return list
}

// worker functions

// you'll get the count of Flyer Insert if they are before the specific page you are passing to this function.
internal fun Map<FlyerInsertIndexAndPage, FlyerInsert>?.getInsertsSizeBeforeSpecificPage(
    page: Int
): Int = this
    ?.filter { it.key.page < page }
    ?.size ?: 0

// you'll get the publication index without considering Flyer Insert in list
internal fun Map<FlyerInsertIndexAndPage, FlyerInsert>?.getPublicationIndexWithoutInsert(index: Int) = this
    ?.filter { it.key.index < index }
    .orEmpty().let {
        // With inserts at indexes 2 and 6, index 7 maps to 5.
        index - it.size
    }

// you'll get the publication page without considering Flyer Insert in list
internal fun Map<FlyerInsertIndexAndPage, FlyerInsert>?.getPublicationPageWithoutInsert(page: Int) =
    (getPublicationIndexWithoutInsert(page - 1)) + 1

package it.jalvatia.android.ui.mainscreen.data

import it.jalvatia.android.data.model.interfaces.IGenericResource

internal fun compose(firstList: List<IGenericResource>,
                              secondList: List<IGenericResource>,
                              compositionPolicy: CompositionPolicy,
                              limitSecondListItemsAccordingToFirstListSize: Boolean = true): List<IGenericResource> {

    val list = firstList.toMutableList()

    // Slots start at offset and step frequency + 1, leaving frequency first-list items between
    // inserts: offset 2, frequency 3 gives 2, 6, 10.
    val indexes = generateSequence(compositionPolicy.offset,
            nextFunction = { it + compositionPolicy.frequency + 1 })
            .take(secondList.size)
            .filterIndexed { index, i ->
                !limitSecondListItemsAccordingToFirstListSize || i < firstList.size + secondList.size
            }

    // Slots ascend and already count earlier inserts, so each insert lands at its final position.
    indexes.forEachIndexed { index: Int, i: Int ->
        if (i <= list.size) {
            list.add(i, secondList[index])
        } else if (!limitSecondListItemsAccordingToFirstListSize){
            list.add(secondList[index])
        }
    }

    return list
}

/**
 * A policy compose can follow: a negative offset gives an index outside the list, and a negative
 * frequency makes the slots repeat or go backwards.
 */
internal fun isPolicyApplicable(compositionPolicy: CompositionPolicy): Boolean =
    compositionPolicy.offset >= 0 && compositionPolicy.frequency >= 0

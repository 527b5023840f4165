package it.jalvatia.android.di.highlight

import com.melretec.sftracker.dvc.highlight.HighlightImpressionPayload

/**
 * Copy categories shown from the [oldHighlight] to the [newHighlight]
 */
internal val categoriesShownCopier = {
        newHighlight: HighlightImpressionPayload,
        oldHighlight: HighlightImpressionPayload,
        _: Boolean
    ->

    newHighlight.categoriesShown = oldHighlight.categoriesShown

}

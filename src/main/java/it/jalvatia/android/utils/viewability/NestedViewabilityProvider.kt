package it.jalvatia.android.utils.viewability

import io.reactivex.Observable

/**
 * A view holder that holds a list of its own (a carousel) and tracks that list's items with its
 * own scanner, while the outer list is tracked.
 */
interface NestedViewabilityProvider {
    /**
     * [parentScrollObservable] emits when the outer list scrolls, which moves the inner items too.
     */
    fun startTrackingViewability(utmData: UtmData, parentScrollObservable: Observable<Unit>)

    fun stopTrackingViewability()
}

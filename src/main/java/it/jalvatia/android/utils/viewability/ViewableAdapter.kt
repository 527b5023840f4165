package it.jalvatia.android.utils.viewability

/**
 * An adapter that tells a [ViewabilityScanner] about its view holders. It keeps the callbacks it
 * is given and forwards bind, attach and detach to them (see the forward helpers in
 * ViewabilityForwarding.kt).
 */
interface ViewableAdapter {
    fun startTrackingViewabilityOn(callbacks: ViewabilityCallbacks)
}

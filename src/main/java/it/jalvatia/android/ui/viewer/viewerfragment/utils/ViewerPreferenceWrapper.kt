package it.jalvatia.android.ui.viewer.viewerfragment.utils

/**
 * The viewer's stored flags: first flyer open tracking, the fine-location landing counter and the
 * storage permission request.
 */
interface ViewerPreferenceWrapper {
    fun setFirstFlyerOpenDone()

    fun getFineLocationLandingCount(): Int

    fun incrementFineLocationLandingCount()

    fun isFineLocationLandingMaxCountReached(): Boolean

    fun needToTrackFirstFlyerOpen(): Boolean

    fun setFineLocationLandingMaxCountReached()

    fun setPermissionStorageAsked()
}

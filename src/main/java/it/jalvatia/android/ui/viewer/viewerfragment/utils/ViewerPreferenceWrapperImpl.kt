/*
 * Implements ViewerPreferenceWrapper by forwarding each call to PreferencesHelper; it keeps no
 * state of its own, so any instance behaves identically.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.utils

import it.jalvatia.android.data.local.preference.PreferencesHelper

class ViewerPreferenceWrapperImpl : ViewerPreferenceWrapper {

    /**
     * Sets both flags, so needToTrackFirstFlyerOpen returns false from then on.
     */
    override fun setFirstFlyerOpenDone() {
        PreferencesHelper.setNeedToTrackFirstFlyerOpen(false)
        PreferencesHelper.setFirstFlyerOpenDone()
    }

    override fun getFineLocationLandingCount(): Int = PreferencesHelper.getFineLocationLandingCount()

    override fun incrementFineLocationLandingCount() {
        PreferencesHelper.incrementFineLocationLandingCount()
    }

    override fun isFineLocationLandingMaxCountReached(): Boolean {
        return PreferencesHelper.getFineLocationLandingMaxCountReached()
    }

    override fun needToTrackFirstFlyerOpen(): Boolean {
        // True only while tracking is still requested and the first open has not yet been
        // recorded.
        return PreferencesHelper.needToTrackFirstFlyerOpen() && !PreferencesHelper.isFirstFlyerOpenDone()
    }

    override fun setFineLocationLandingMaxCountReached() {
        PreferencesHelper.setFineLocationLandingMaxCountReached()
    }

    override fun setPermissionStorageAsked() {
        PreferencesHelper.setPermissionStorageAsked()
    }
}

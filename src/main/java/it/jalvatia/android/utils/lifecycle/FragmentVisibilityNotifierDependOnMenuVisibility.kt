/*
 * Turns a fragment's menu-visibility changes and its pause and resume into visible or invisible
 * callbacks on a listener that must itself be the Fragment. Each forwarding method is meant to be
 * called from the fragment's override of the same name.
 */
package it.jalvatia.android.utils.lifecycle

import androidx.fragment.app.Fragment

class FragmentVisibilityNotifierDependOnMenuVisibility(private val visibilityListener: VisibilityMenuListener) {

    private val fragment: Fragment
    init {
        // Any listener that is not a Fragment fails construction with IllegalArgumentException.
        if(visibilityListener is Fragment) {
            fragment = visibilityListener
        } else {
            throw IllegalArgumentException("The given visibilityListener [$visibilityListener] must be an instance of Fragment")
        }
    }
    /**
     * fragment method
     */
    fun setMenuVisibility(isVisible: Boolean) {
        // Calls are not deduplicated, so a resume followed by setMenuVisibility(true) reports
        // visible twice.
        if(isVisible) {
            visibilityListener.becomeVisibleToUserHandleByMenu()
        } else {
            visibilityListener.becomeInvisibleToUserHandleByMenu()
        }
    }

    /**
     * fragment method
     */
    fun onPause() {
        visibilityListener.becomeInvisibleToUserHandleByMenu()
    }

    /**
     * fragment method
     */
    fun onResume() {
        visibilityListener.becomeVisibleToUserHandleByMenu()
    }
}

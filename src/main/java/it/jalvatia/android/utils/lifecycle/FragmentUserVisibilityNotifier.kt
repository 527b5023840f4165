package it.jalvatia.android.utils.lifecycle

import androidx.fragment.app.Fragment

class FragmentUserVisibilityNotifier(private val visibilityListener: VisibilityListener) {

    private val fragment: Fragment
    /**
     * Throws IllegalArgumentException unless the listener is also a Fragment.
     */
    init {
        if(visibilityListener is Fragment) {
            fragment = visibilityListener
        } else {
            throw IllegalArgumentException("The given visibilityListener [$visibilityListener] must be an instance of Fragment")
        }
    }

    /**
     * fragment method: a started fragment is visible when its hint says so.
     */
    fun onStart() {
        if(fragment.userVisibleHint) {
            visibilityListener.becomeVisibleToUser()
        }
    }

    /**
     * fragment method
     */
    fun onStop() {
        if(fragment.userVisibleHint) {
            visibilityListener.becomeInvisibleToUser()
        }
    }

    /**
     * fragment method: the hint only counts while the fragment is started; before that, onStart
     * reports it.
     */
    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if(!fragment.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            return
        }
        if(isVisibleToUser) {
            visibilityListener.becomeVisibleToUser()
        } else {
            visibilityListener.becomeInvisibleToUser()
        }
    }
}

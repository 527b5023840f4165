/*
 * Turns fragment visibility changes and back navigation into session events. A private visible
 * flag makes start and stop fire only on real transitions, so repeated calls change nothing.
 */
package it.jalvatia.android.sftracker

import android.view.MenuItem
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.R

class SessionFragmentLifecycleDelegateImpl(
    private val sessionEventListener: SessionEventListener,
) : SessionFragmentLifecycleDelegate {

    /**
     * Starts false, so becomeInvisibleToUser before any becomeVisibleToUser sends no stop.
     */
    private var visible = false
    override fun becomeInvisibleToUser() {
        if (visible) {
            sessionEventListener.stop()
            visible = false
        }
    }

    override fun becomeVisibleToUser(source: ImpressionIdentifier) {
        if (!visible) {
            sessionEventListener.start(source)
            visible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?) {
        // A null item, or any id other than the two home ids, matches no branch and does nothing.
        when (item?.itemId) {
            android.R.id.home,
            R.id.home -> onBackClicked()
        }
    }

    override fun onBackClicked() {
        sessionEventListener.back()
    }
}

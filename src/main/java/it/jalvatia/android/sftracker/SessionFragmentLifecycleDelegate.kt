package it.jalvatia.android.sftracker

import android.view.MenuItem
import com.melretec.core.sftracker.ImpressionIdentifier

/**
 * The fragment callbacks that drive a screen's session: a fragment's session follows its
 * visibility to the user.
 */
interface SessionFragmentLifecycleDelegate {
    fun becomeInvisibleToUser()
    fun becomeVisibleToUser(source: ImpressionIdentifier)
    fun onOptionsItemSelected(item: MenuItem?)
    fun onBackClicked()
}

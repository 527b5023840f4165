package it.jalvatia.android.sftracker

import android.view.MenuItem

/**
 * The activity callbacks that drive a screen's session.
 */
interface SessionLifecycleDelegate {
    fun onOptionsItemSelected(item: MenuItem?)
    fun onBackPressed()
    fun onStart()
    fun onStop()
}

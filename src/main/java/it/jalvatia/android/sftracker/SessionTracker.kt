package it.jalvatia.android.sftracker

import android.view.MenuItem
import com.melretec.core.sftracker.UtmMedium

/**
 * The session tracking of a screen: resumed, entered from an origin, a page shown, a menu item
 * chosen.
 */
interface SessionTracker {
    fun trackResume()
    fun trackOrigin(origin: UtmMedium)
    fun trackPageView()
    fun trackMenuItem(item: MenuItem)
}

package it.jalvatia.android.sftracker

import android.view.MenuItem
import com.melretec.core.sftracker.UtmMedium
import it.jalvatia.android.R
import it.jalvatia.android.ui.viewer.viewerfragment.event.ViewerEventTracker

/**
 * The viewer's session tracking, sent through its event tracker: the origin becomes the source of
 * the events that follow, and the home button counts as back.
 */
class SfTrackerAdapter(
    private val eventTracker: ViewerEventTracker,
) : SessionTracker {

    override fun trackResume() {
        eventTracker.onViewerForeground()
    }

    override fun trackOrigin(origin: UtmMedium) {
        eventTracker.onImpression(origin)
    }

    override fun trackPageView() {
        eventTracker.onFlyerViewed()
    }

    override fun trackMenuItem(item: MenuItem) {
        when (item.itemId) {
            android.R.id.home,
            R.id.home -> eventTracker.onViewerBack()
        }
    }
}

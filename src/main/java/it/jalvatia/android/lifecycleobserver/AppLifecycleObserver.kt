package it.jalvatia.android.lifecycleobserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.sessionevent.SessionEvent
import it.jalvatia.android.utils.gdpr.SdkController

/**
 * Class to observe the state of the app.
 *
 * @property sfTracker [SFTracker] instance to track session events on the app.
 */
internal class AppLifecycleObserver(
    private val sfTracker: SFTracker = SFTrackerProvider.get(),
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        SdkController.onDestroy()
        super.onDestroy(owner)
    }

    /**
     * Every onStart emits SessionStart and every onStop emits SessionEnd, so each start/stop pair
     * bounds one tracked session.
     */
    override fun onStart(owner: LifecycleOwner) {
        sfTracker.trackEvent(SessionEvent.SessionStart)
    }

    override fun onStop(owner: LifecycleOwner) {
        sfTracker.trackEvent(SessionEvent.SessionEnd)
    }
}

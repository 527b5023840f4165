package it.jalvatia.android.ui.viewer.page.lifecycleobserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches for device screenshots only while the flyer page is resumed.
 */
class ViewerPageLifecycleObserver(
    private val screenshotObserver: ScreenshotObserver,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        screenshotObserver.register()
    }

    override fun onPause(owner: LifecycleOwner) {
        screenshotObserver.unregister()
    }
}

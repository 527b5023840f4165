package it.jalvatia.android.ui.base.fragment.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The wait before tracking starts, so the list has been laid out and shows its first items.
 */
private const val VIEWABILITY_START_DELAY_MILLIS = 500L

/**
 * Runs [start] once the fragment's view has been on screen for a short while. Nothing runs when
 * the view is destroyed before then.
 */
fun Fragment.startViewabilityWithDelay(start: () -> Unit) {
    viewLifecycleOwner.lifecycleScope.launch {
        delay(VIEWABILITY_START_DELAY_MILLIS)
        start()
    }
}

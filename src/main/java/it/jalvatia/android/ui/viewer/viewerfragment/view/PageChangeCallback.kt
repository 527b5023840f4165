/*
 * Reacts to ViewPager2 page selection by passing the new position and the fragment's current and
 * previous statuses to the view model. The lambda receives a previous status from the view model,
 * and for flyer-insert or crossell it runs the matching shared view model update.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.view

import androidx.viewpager2.widget.ViewPager2
import it.jalvatia.android.ui.viewer.shared.status.ViewerStatus
import it.jalvatia.android.utils.ext.show

class PageChangeCallback(private val fragment: ViewerFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.viewModel.onViewerStatusUpdated(
            position,
            fragment.currentStatus,
            fragment.previousStatus
        ) { previousStatus ->
            when (previousStatus) {
                ViewerStatus.FLYER_INSERT -> fragment.sharedViewModel.onFlyerInsertPreviousStatus()

                ViewerStatus.CROSSELL -> {
                    fragment.sharedViewModel.onCrossellPreviousStatus()
                    // Only the crossell branch shows the floating bottom bar; any other previous
                    // status leaves it as it is.
                    fragment.floatingBottomBar.show()
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }
}

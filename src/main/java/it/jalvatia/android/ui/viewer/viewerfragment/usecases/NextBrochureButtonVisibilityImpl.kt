/*
 * Ties button visibility to the shimmer flag of the next-brochure config plus a fixed page
 * threshold.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import it.jalvatia.android.ui.viewer.nextbrochurebutton.NextBrochureButtonConfigProvider

class NextBrochureButtonVisibilityImpl(
    private val getNextBrochureButtonConfigUseCase: NextBrochureButtonConfigProvider,
) : NextBrochureButtonVisibility {

    override fun isVisibleAt(pageIndex: Int): Boolean {
        // The config is read on every call; with shimmer on, index 2 gives false and 3 gives true.
        return getNextBrochureButtonConfigUseCase.getConfig().shimmerEnabled && pageIndex >= 3
    }

    companion object

}

/*
 * Marks the tooltip as shown in the repository, the status ShouldShowTooltipUseCaseImpl reads
 * before showing it.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import it.jalvatia.android.ui.viewer.viewerfragment.data.ViewerPreferencesRepository

class ViewerPreferencesUpdaterImpl(
    private val viewerPreferencesRepository: ViewerPreferencesRepository
) : ViewerPreferencesUpdater {
    override suspend fun update() {
        viewerPreferencesRepository.setTooltipShown()
    }
}

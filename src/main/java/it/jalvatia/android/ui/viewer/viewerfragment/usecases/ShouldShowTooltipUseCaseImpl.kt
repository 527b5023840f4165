/*
 * Shows the tooltip only when the next-brochure config enables it, discovery is inactive and the
 * stored preference says it has not been shown yet.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

import it.jalvatia.android.ui.viewer.nextbrochurebutton.NextBrochureButtonConfigProvider
import it.jalvatia.android.ui.viewer.viewerfragment.data.ViewerPreferencesRepository
import it.jalvatia.android.ui.viewer.viewerfragment.discovery.controller.DiscoveryController
import kotlinx.coroutines.flow.first

class ShouldShowTooltipUseCaseImpl(
    private val getNextBrochureButtonConfigUseCase: NextBrochureButtonConfigProvider,
    private val discoveryController: DiscoveryController,
    private val viewerPreferencesRepository: ViewerPreferencesRepository
) : ShouldShowTooltipUseCase {
    override suspend fun shouldShow(): Boolean {
        val nextBrochureConfig = getNextBrochureButtonConfigUseCase.getConfig()
        val shouldNotShowCondition = !nextBrochureConfig.tooltipEnabled || discoveryController.isDiscoveryActive()
        // Returning early skips the preference read whenever the config or an active discovery
        // already rules the tooltip out.
        if (shouldNotShowCondition) return false

        // Only the first emitted value is taken, so this suspends until the repository's flow
        // emits once.
        val tooltipShown = viewerPreferencesRepository.getTooltipShownStatus().first()

        return !tooltipShown
    }
}

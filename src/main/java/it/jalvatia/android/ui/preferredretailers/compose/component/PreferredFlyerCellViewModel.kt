/*
 * Lets a flyer cell get its cover image URL through a ViewModel that passes each flyer straight to
 * the cover-URL use case.
 */
package it.jalvatia.android.ui.preferredretailers.compose.component

import androidx.lifecycle.ViewModel
import it.jalvatia.android.utils.endpoint.domain.GetCoverFlyerUrlUseCase
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

class PreferredFlyerCellViewModel (
    private val getCoverFlyerUrlUseCase: GetCoverFlyerUrlUseCase
): ViewModel() {

    fun getCoverFlyerUrl(flyer: Flyer): String{
        return getCoverFlyerUrlUseCase(flyer)
    }
}

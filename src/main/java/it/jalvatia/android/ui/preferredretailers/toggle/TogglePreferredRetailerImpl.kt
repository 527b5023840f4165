/*
 * Reads whether a retailer is already preferred, then calls either the add or the remove use case
 * and maps the outcome to the state the retailer ends up in. Add and remove failures are caught
 * inside, so the outer Result fails only if reading the current status throws.
 */
package it.jalvatia.android.ui.preferredretailers.toggle

import it.jalvatia.android.ui.preferredretailers.usecases.CheckIfRetailerExistUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.AddPreferredRetailerUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.RemovePreferredRetailerUseCase
import kotlinx.coroutines.flow.first

class TogglePreferredRetailerImpl(
    private val checkIfRetailerExistUseCase: CheckIfRetailerExistUseCase,
    private val removePreferredRetailerUseCase: RemovePreferredRetailerUseCase,
    private val addPreferredRetailerUseCase: AddPreferredRetailerUseCase
) : TogglePreferredRetailer {

    override suspend fun toggle(
        retailerId: Int,
        retailerSlug: String?
    ): Result<PreferredRetailerToggleState> {
        return runCatching {
            // first() takes only the current value from the flow; if the flow completes without
            // emitting, it throws NoSuchElementException and the whole call fails.
            val isRetailerPreferred = checkIfRetailerExistUseCase(retailerId).first()
            // When the change throws, the previous state is reported
            if (isRetailerPreferred.not()) {
                val result =
                    runCatching { addPreferredRetailerUseCase.addRetailer(retailerId, retailerSlug).getOrThrow() }
                if (result.isSuccess) PreferredRetailerToggleState.ADDED else PreferredRetailerToggleState.REMOVED
            } else {
                val result =
                    runCatching { removePreferredRetailerUseCase(retailerId) }
                // Example: retailer 5 is preferred and its removal throws, so the call succeeds
                // with ADDED, meaning it is still preferred.
                if (result.isSuccess) PreferredRetailerToggleState.REMOVED else PreferredRetailerToggleState.ADDED
            }
        }
    }
}

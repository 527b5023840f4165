/*
 * Runs the push-enable use case until it succeeds once. A stored flag returns early on later
 * calls, and success sets that flag. A failure is logged and leaves the flag unset, so the next
 * call tries again.
 */
package it.jalvatia.android.ui.preferredretailers.data

import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.EnablePushPreferredRetailersUseCase
import timber.log.Timber

/**
 * The preferences default to the PreferencesHelper-backed implementation unless the caller passes
 * another.
 */
class PushPreferredRetailersHandlerImpl constructor (
    private val enablePushPreferredRetailersUseCase: EnablePushPreferredRetailersUseCase,
    private val preferencesPreferredRetailers: PreferencesPreferredRetailers = PreferencesPreferredRetailersImpl()
): PushPreferredRetailersHandler {

    override suspend fun enablePushPreferredRetailersIfNeeded() {
        if (preferencesPreferredRetailers.isSyncPushPreferredRetailerDone()) {
            return
        }
        val result = enablePushPreferredRetailersUseCase.enablePushPreferredRetailersIfNeeded()
        if(result.isSuccess) {
            preferencesPreferredRetailers.setSyncPushPreferredRetailerDone()
        }
        // This is non-null only on failure, so a successful run logs nothing.
        result.exceptionOrNull()?.let {
            Timber.e(it)
        }
    }

}

package it.jalvatia.android.ui.preferredretailers.usecases.interfaces

/**
 * Turns on the preferred retailers' notifications once the app may post notifications.
 */
interface EnablePushPreferredRetailersUseCase {
    suspend fun enablePushPreferredRetailersIfNeeded(): Result<Unit>
}

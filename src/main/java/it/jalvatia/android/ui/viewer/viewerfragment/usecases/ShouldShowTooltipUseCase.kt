/*
 * Suspending check for whether the next-brochure tooltip should appear now.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.usecases

interface ShouldShowTooltipUseCase {
    suspend fun shouldShow(): Boolean
}

/*
 * Resolves an external link tapped in the viewer. It packs the link and the view model's current
 * viewer state into a parameter object, awaits the flyer link use case, and reports the outcome as
 * a navigation event on the view model's shared flow.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.viewmodel

import it.jalvatia.android.ui.viewer.viewerfragment.usecases.GetFlyerGibUseCase.GetFlyerGibParam

internal class OnOpenExternalLinkCoroutine(
    private val link: String,
    private val viewModel: ViewerViewModel,
) {
    suspend operator fun invoke() {
        // A null viewer state leaves the medium, flyer and content code null and the category at
        // 0, while the page is read from the view model itself.
        val result =
            with(viewModel) {
                val param =
                    GetFlyerGibParam(
                        url = link,
                        utmMediumBrochure = viewerState?.utmMedium,
                        currentPage = currentPage,
                        categoryId = viewerState?.categoryId ?: 0,
                        flyer = viewerState?.flyer,
                        retailMediaContentId = viewerState?.flyerCode,
                    )
                viewerUseCases.getFlyerGib(param)
            }

        // A Result is either a success or a failure, so exactly one of the two events below is
        // emitted.
        if (result.isSuccess) {
            viewModel.mutableNavigationEvents.emit(
                ViewerNavigationEvent.FlyerGibLoaded(result.getOrThrow()),
            )
        }
        if (result.exceptionOrNull() != null) {
            viewModel.mutableNavigationEvents.emit(
                ViewerNavigationEvent.LoadFailed,
            )
        }
    }
}

/*
 * Handles a tap on a product in the viewer. It builds a product-detail parameter from the viewer
 * state and the tapped page index, awaits the use case, and turns the result into either an
 * OpenProductDetail or a LoadFailed navigation event.
 */
package it.jalvatia.android.ui.viewer.viewerfragment.viewmodel

import it.jalvatia.android.ui.viewer.viewerfragment.usecases.OpenProductDetailUseCase.OpenProductDetailParam

internal class OnTapProductDetailCoroutine(
    private val productId: String,
    private val viewModel: ViewerViewModel,
    private val pageIndex: Int,
) {
    suspend operator fun invoke() {
        val result =
            with(viewModel) {
                // The page is looked up by the tapped index in the publication, so it is null when
                // the state or the publication is missing; this differs from the external-link
                // path, which reads the view model's current page. The category falls back to 0.
                val param =
                    OpenProductDetailParam(
                        productId = productId,
                        utmMedium = viewerState?.utmMedium,
                        currentPage = viewerState?.publication?.getPage(pageIndex),
                        categoryId = viewerState?.categoryId ?: 0,
                        flyer = viewerState?.flyer,
                    )
                viewerUseCases.openProductDetail(param)
            }

        if (result.isSuccess) {
            // getOrThrow cannot throw here because isSuccess was checked just above.
            val values = result.getOrThrow()

            // The segment medium comes from the current viewer state and the page index from the tapped page, not from the use case result.
            viewModel.mutableNavigationEvents.emit(
                ViewerNavigationEvent.OpenProductDetail(
                    utmMedium = values.utmMedium,
                    utmMediumDetail = values.utmMediumDetail,
                    productId = values.productId,
                    flyer = values.flyer,
                    currentPage = values.currentPage,
                    segmentPageUtmMedium = viewModel.viewerState?.segmentPageUtmMedium,
                    currentPageIndex = pageIndex,
                    action = values.action,
                ),
            )
        }
        if (result.exceptionOrNull() != null) {
            viewModel.mutableNavigationEvents.emit(
                ViewerNavigationEvent.LoadFailed,
            )
        }
    }
}

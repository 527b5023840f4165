package it.jalvatia.android.ui.viewer.viewerfragment.usecases

/**
 * The use cases of the viewer tab, built together by ViewerViewModelFactory.
 */
class ViewerUseCases(
    flyerUseCases: ViewerFlyerUseCases,
    notifyFlyerViewed: NotifyFlyerViewedUseCase,
    val openProductDetail: OpenProductDetailUseCase,
    val getFlyerGib: GetFlyerGibUseCase,
    doubleTapZoom: DoubleTapZoomUseCase,
) {
    val viewerFlowUseCase: ViewerFlyerUseCases = flyerUseCases

    /** Sharing the flyer reports it as viewed and hands back the flyer to share. */
    val shareFlyerUseCase: NotifyFlyerViewedUseCase = notifyFlyerViewed

    val flyerGibZoomUseCase: DoubleTapZoomUseCase = doubleTapZoom

    fun reset() {
        viewerFlowUseCase.reset()
    }
}

package it.jalvatia.android.ui.viewer.page.viewmodel

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.data.model.publication.Enrichment
import it.jalvatia.android.data.model.publication.PublicationPage
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedState
import it.jalvatia.android.ui.viewer.viewerfragment.utils.ViewerPreferenceWrapper
import it.jalvatia.android.ui.viewer.viewerfragment.utils.ViewerPreferenceWrapperImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * One flyer page: the loading of its image, the zoom requests and saved products that concern
 * it, and the screenshots taken of it.
 */
class ViewerPageViewModel(
    private val viewerDataFlow: Flow<Result<ViewerSharedState>>,
    private val listOfFavoriteGibsFlow: Flow<List<String>>,
    private val zoomOnProductFlow: Flow<Pair<String, Int>>,
    private val zoomOnAreaFlow: Flow<Pair<IOverlay, Int>>,
    private val createScreenshotItem: (screenshotFromDevice: Boolean) -> Unit,
    private val screenshotItemStore: ScreenshotItemStore = ScreenshotItemStore(),
    private val viewerPreferenceWrapper: ViewerPreferenceWrapper = ViewerPreferenceWrapperImpl(),
) : ViewModel() {

    private var flyerLoaded = false

    private val imageLoader = MutableStateFlow<StatusImageLoading>(StatusImageLoading.Loading)
    private val saveComplete = MutableSharedFlow<StatusScreenshot>()

    fun getImageLoaderFlow(): Flow<StatusImageLoading> = imageLoader

    fun getSaveCompleteFlow(): Flow<StatusScreenshot> = saveComplete

    /** True once the page image (bitmap or GIF) is shown, so a screenshot can be taken. */
    fun getFlyerLoaded(): Boolean = flyerLoaded

    fun onImageLoadStarted() {
        imageLoader.value = StatusImageLoading.Loading
    }

    fun onImageReady(resource: Bitmap) {
        flyerLoaded = true
        imageLoader.value = StatusImageLoading.LoadSuccess(resource)
    }

    /** The GIF is shown by its own request, so only the loaded flag changes. */
    fun onGifImageReady() {
        flyerLoaded = true
    }

    fun onImageLoadError() {
        imageLoader.value = StatusImageLoading.LoadFailed
    }

    fun onPermissionStorageAsked() {
        viewerPreferenceWrapper.setPermissionStorageAsked()
    }

    /** Tags blink once per resume, and only when the page has some. */
    fun checkBlinkTagAnimation(isResumed: Boolean, isBlinking: Boolean, tagsCount: Int): Boolean =
        isResumed && !isBlinking && tagsCount > 0

    /** The page's enrichment for each zoom request on this page; it is marked as needing zoom. */
    fun observeZoomOnProduct(listOfEnrichments: List<Enrichment>, pageNumber: Int): Flow<Enrichment> =
        zoomOnProductFlow
            .filter { (_, page) -> page == pageNumber }
            .mapNotNull { (flyerGibId, _) -> listOfEnrichments.firstOrNull { it.idProduct == flyerGibId } }
            .map { enrichment -> enrichment.apply { isNeededZoom = true } }

    /** The page's enrichments whose product is saved in the shopping list. */
    fun observeFavoriteFlyerGibs(listOfEnrichments: List<Enrichment>): Flow<List<Enrichment>> =
        listOfFavoriteGibsFlow.map { favoriteIds -> listOfEnrichments.filter { it.idProduct in favoriteIds } }

    fun observeZoomOnArea(pageNumber: Int): Flow<IOverlay> =
        zoomOnAreaFlow
            .filter { (_, page) -> page == pageNumber }
            .map { (area, _) -> area }

    /**
     * Saves the screenshot with the flyer the viewer shows, then reports the saved item or the
     * error on the save-complete flow.
     */
    fun newScreenshotItemOnFlyerPage(
        publicationPage: PublicationPage?,
        screenshotFromDevice: Boolean,
        imageShape: RectF?,
        screenshot: Bitmap,
    ) {
        viewModelScope.launch {
            runCatching {
                val viewerState = viewerDataFlow.first().getOrThrow()
                val itemId = screenshotItemStore.save(
                    viewerState.flyer,
                    viewerState.retailer,
                    publicationPage?.pageNumber,
                    imageShape,
                    screenshot,
                )
                StatusScreenshot.StorageCompleted(
                    itemId = itemId,
                    flyerId = viewerState.flyer.id,
                    hasTag = !publicationPage?.enrichments.isNullOrEmpty(),
                    isFromDeviceScreenshot = screenshotFromDevice,
                )
            }.onSuccess { saveComplete.emit(it) }
                .onFailure { saveComplete.emit(StatusScreenshot.StorageError(it)) }
        }
    }
}

/*
 * Shows one flyer page in a zoomable FlyerViewTouch and keeps it in step with the viewer's shared
 * view models. The page is fetched from the activity-scoped ViewerSharedViewModel. Its image is
 * then loaded with Glide, as a bitmap or as a GIF, and the load status goes through
 * ViewerPageViewModel, which emits states that collectors here use to show the image or report an
 * error. Tag and marker views are drawn from the page's enrichments. Zoom gestures switch between
 * the standard and zoom resources and turn pager swipe on or off. Screenshots, from the scissors
 * action or from a device screenshot, are saved by the view model and then open the cut-out
 * screen.
 */
package it.jalvatia.android.ui.viewer.page.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf

import it.jalvatia.android.R
import it.jalvatia.android.data.model.interfaces.IOverlay
import it.jalvatia.android.data.model.publication.Enrichment
import it.jalvatia.android.data.model.publication.PublicationPage
import it.jalvatia.android.databinding.FragmentPageBinding
import it.jalvatia.android.ui.common.customviews.DCLoadingView
import it.jalvatia.android.ui.common.customviews.niw.TagNetworkImageView
import it.jalvatia.android.ui.shoppinglist.CutOutActivityBuilder
import it.jalvatia.android.ui.viewer.page.flyerviewtouchactions.overlayaction.OnOverlayAction
import it.jalvatia.android.ui.viewer.page.flyerviewtouchactions.viewaction.OnViewAction
import it.jalvatia.android.ui.viewer.page.flyerviewtouchactions.viewboundsaction.ViewerBoundsAction
import it.jalvatia.android.ui.viewer.page.lifecycleobserver.ScreenshotObserver
import it.jalvatia.android.ui.viewer.page.lifecycleobserver.ViewerPageLifecycleObserver
import it.jalvatia.android.ui.viewer.page.utility.isReadExternaStoragePermissionsAlreadyGranted
import it.jalvatia.android.ui.viewer.page.viewmodel.StatusImageLoading
import it.jalvatia.android.ui.viewer.page.viewmodel.StatusScreenshot
import it.jalvatia.android.ui.viewer.page.viewmodel.ViewerPageViewModel
import it.jalvatia.android.ui.viewer.page.viewmodel.ViewerPageViewModelFactory
import it.jalvatia.android.ui.viewer.shared.action.coroutines.ViewerPageAction
import it.jalvatia.android.ui.viewer.shared.viewmodel.SharedViewModelParameters
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModelFactory
import it.jalvatia.android.ui.viewer.viewerfragment.shared.ViewerFragmentSharedViewModel
import it.jalvatia.android.ui.viewer.viewerfragment.shared.ViewerFragmentSharedViewModelFactory
import it.jalvatia.android.utils.DCToast
import it.jalvatia.android.utils.ImageUtils
import it.jalvatia.android.utils.coroutines.getDefaultExceptionHandler
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * Implements OnViewAction so that touches on the flyer view reach interactsWithView and
 * onSingleTap.
 */
class ViewerPageFragment :
    Fragment(),
    OnViewAction {
    companion object {
        private val CANONICAL_NAME = ViewerPageFragment::class.java.canonicalName
        /**
         * Keys carry the canonical class name as a prefix, e.g. "<canonical
         * name>.publicationPageIndex", so they stay distinct from other entries in the arguments
         * bundle.
         */
        private val PAGE_INDEX_ARG_KEY = "$CANONICAL_NAME.publicationPageIndex"
        private val ZOOMABLE_AREA_ARG_KEY = "$CANONICAL_NAME.zoomableArea"
        /**
         * Passed to requestPermissions in PageActionCollector and matched again in
         * onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_PERMISSIONS = 101

        fun newInstance(
            pageIndex: Int,
            zoomableArea: IOverlay?
        ): ViewerPageFragment =
            ViewerPageFragment().apply {
                val args =
                    Bundle().apply {
                        putInt(PAGE_INDEX_ARG_KEY, pageIndex)
                        // The zoomable area is stored only when non-null, so a missing key later
                        // means there is no area from the arguments.
                        zoomableArea?.run {
                            putParcelable(ZOOMABLE_AREA_ARG_KEY, this)
                        }
                    }
                arguments = args
            }
    }

    /**
     * Set in onAttach only when the parent fragment implements the interface, otherwise left null;
     * both listeners are handed to the flyer view in configureFlyerViewTouch.
     */
    private var overlayActionListener: OnOverlayAction? = null
    private var viewerBoundsListener: ViewerBoundsAction? = null
    /**
     * Set when blinking starts and cleared in onPause, so checkBlinkTagAnimation can allow a new
     * blink on the next resume.
     */
    private var isBlinking = false

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! operator.
     */
    private var _binding: FragmentPageBinding? = null

    /**
     * Stays null until renderPublicationPage runs; the zoom switching and the screenshot item read
     * it.
     */
    private var publicationPage: PublicationPage? = null

    private val binding: FragmentPageBinding
        get() = _binding!!

    /**
     * The outer lazy is resolved when the fragment is built and leaves the activityViewModels
     * delegate, which gets the activity-scoped instance on first access; the factory calls
     * requireActivity(), so that first access needs an attached fragment.
     */
    private val sharedViewModel by lazy {
        activityViewModels<ViewerSharedViewModel> {
            ViewerSharedViewModelFactory(
                SharedViewModelParameters.getInstance(),
                requireActivity()
            )
        }
    }.value

    /**
     * Also activity-scoped; its factory reads the viewer events from sharedViewModel, so first
     * access initialises sharedViewModel too.
     */
    private val sharedFragmentViewModel by lazy {
        activityViewModels<ViewerFragmentSharedViewModel> {
            ViewerFragmentSharedViewModelFactory(
                sharedViewModel.getViewerEvents()
            )
        }
    }.value

    /**
     * Glide.with(this) binds requests to this fragment's lifecycle, so they pause and clear along
     * with it.
     */
    private val glideRequestManager: RequestManager by lazy {
        Glide.with(this)
    }

    /**
     * Fragment-scoped; it gets the shared data, favourites, zoom-on-product and zoom-on-area
     * flows, plus createScreenshotItem as a callback so it can start a screenshot itself.
     */
    private val viewModel by lazy {
        viewModels<ViewerPageViewModel> {
            ViewerPageViewModelFactory(
                sharedViewModel.getViewerDataFlow(),
                sharedFragmentViewModel.listOfFavoriteGibsFlow,
                sharedFragmentViewModel.zoomOnProductFlow,
                sharedFragmentViewModel.zoomOnAreaFlow,
                this::createScreenshotItem
            )
        }
    }.value

    /**
     * These getters go through binding, so they are valid only while the view exists.
     */
    private val tagContainer: ViewGroup
        get() = binding.pageTagLayout

    private val markerContainer: ViewGroup
        get() = binding.pageMarkerContainer

    private val flyerViewTouch: FlyerViewTouch
        get() = binding.fragmentPageImage

    private val progressBar: DCLoadingView
        get() = binding.progressBar.apply {
            setIndeterminate(true)
        }

    private val pageIndex: Int by lazy {
        // Without an arguments bundle the index falls back to 0.
        arguments?.getInt(PAGE_INDEX_ARG_KEY) ?: 0
    }

    /**
     * Built on first read, in onCreate; it stays null when no activity is attached at that moment,
     * and then neither onCreate nor onDestroy registers anything.
     */
    private val pageLifecycleObserver: ViewerPageLifecycleObserver? by lazy {
        activity?.run {
            ViewerPageLifecycleObserver(
                ScreenshotObserver(applicationContext, object : ScreenshotObserver.ScreenshotListener {
                    override fun onScreenshotDetected(path: String?, fileName: String?) {
                        // The path and file name are ignored; true marks the item as a device
                        // screenshot, not a scissors one.
                        createScreenshotItem(true)
                    }
                })
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        parentFragment?.run {
            if (this is OnOverlayAction) {
                overlayActionListener = this
            }
            if (this is ViewerBoundsAction) {
                viewerBoundsListener = this
            }
        }

        // Keeps this instance across configuration changes, so the lazies above, including the
        // lifecycle observer, survive a recreation of the activity.
        retainInstance = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registers the screenshot observer on the fragment lifecycle; onDestroy removes the same
        // instance.
        pageLifecycleObserver?.run {
            lifecycle.addObserver(this)
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each call below launches its own coroutine in the view lifecycle scope, so all of them
        // are cancelled in onDestroyView and started again for the next view.
        fetchPublicationPage(pageIndex)
        observeSaveComplete()
        observePageFragmentActions()
        observeImageLoader()

        configureFlyerViewTouch()
    }

    override fun onResume() {
        super.onResume()

        startTagBlinkIfNeeded()
    }

    override fun onPause() {
        super.onPause()

        // Only the flag is reset; running animations are left as they are.
        isBlinking = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregisters by pageIndex + 1, the page number this index is expected to have (see
        // isNextPageNumber); for example index 2 removes page 3.
        sharedFragmentViewModel.removePageToListen(pageIndex + 1)
        // Must run before _binding is cleared, because clearFlyerView reaches the containers
        // through binding.
        clearFlyerView()
        _binding = null
    }

    override fun onDestroy() {
        pageLifecycleObserver?.run {
            lifecycle.removeObserver(this)
        }

        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun renderPublicationPage(publicationPage: PublicationPage) {
        // Stored before the URL check, so a page without a standard URL is still kept for
        // screenshots but nothing is drawn or observed for it.
        this.publicationPage = publicationPage

        val standardUrl = publicationPage.standardUrl ?: return
        val flyerViewTouch = this.flyerViewTouch
        // The zoomable area is set before the image URL and the load, so the view already has it
        // when the image arrives.
        setupZoomableArea(publicationPage.enrichments, publicationPage.pageNumber, flyerViewTouch)
        flyerViewTouch.setImageUrl(standardUrl)

        // GIF pages go straight into the view through Glide; other pages go as a bitmap through
        // the view model.
        if (publicationPage.hasGifResource()) {
            loadGifImage(standardUrl, flyerViewTouch)
        } else {
            loadStandardImage(standardUrl)
        }

        observeZoomOnArea(publicationPage.pageNumber)

        // Favourites, zoom-on-product and tags are wired only for a non-empty list, but the blink
        // check runs for any non-null list.
        publicationPage.enrichments?.run {
            if (this.isNotEmpty()) {
                observeFavoriteFlyerGibs(this)
                observeZoomOnProduct(this, publicationPage.pageNumber)
                flyerViewTouch.injectTagImageViews(tagContainer, this)
            }
            startTagBlinkIfNeeded()
        }

        // Returning false leaves the event to the view's own zoom and pan handling; the listener
        // only restarts the info timer.
        flyerViewTouch.setOnTouchListener { _, _ ->
            sharedFragmentViewModel.restartFlyerInfoTimer()
            false
        }

        // The page is registered with the shared view model before any pending product or area
        // zoom for its page number is applied.
        sharedFragmentViewModel.run {
            addPageToListen(publicationPage.pageNumber)
            handleZoomOnProductIfNeeded(publicationPage.pageNumber)
            handleZoomOnAreaIfNeeded(publicationPage.pageNumber)
        }
    }

    private fun setupZoomableArea(
        enrichmentList: List<Enrichment>?,
        pageNumber: Int,
        flyerViewTouch: FlyerViewTouch
    ) {
        var zoomableArea: IOverlay? = null
        arguments?.let {
            // The area from the arguments is used only when this page's number equals pageIndex +
            // 1.
            if (it.containsKey(ZOOMABLE_AREA_ARG_KEY) && isNextPageNumber(pageNumber)) {
                // API 33 and newer use the typed getParcelable; older versions cast with as?, so a
                // parcelable that is not an IOverlay gives null.
                zoomableArea = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(ZOOMABLE_AREA_ARG_KEY, IOverlay::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(ZOOMABLE_AREA_ARG_KEY) as? IOverlay
                }
            }
        }

        // An enrichment that still needs zooming overrides the area from the arguments
        enrichmentList?.run {
            // Every matching enrichment has its flag cleared so that it zooms only once, and when
            // several match, the last one in the list wins.
            for (enrichment in this) {
                if (enrichment.isAreaType && enrichment.isNeededZoom) {
                    enrichment.isNeededZoom = false
                    zoomableArea = enrichment
                }
            }
        }

        flyerViewTouch.setZoomableArea(zoomableArea)
    }

    private fun configureFlyerViewTouch() {
        flyerViewTouch.run {
            displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
            // Read once right after FIT_TO_SCREEN is set; every later scale change is compared
            // with this value.
            val originalScale = scale
            setOnScaleChangeListener(object : FlyerViewTouch.OnScaleChangeListener {
                override fun onScaleChanged(scale: Float) {
                    notifyScaleChangedOnVisiblePage()
                    handleScaleChange(scale, originalScale)
                }
            })
            setOnOverlayActionListener(overlayActionListener)
            setViewerBoundsListener(viewerBoundsListener)
            setOnViewActionListener(this@ViewerPageFragment)
        }
    }

    private fun disableSwipe() {
        sharedFragmentViewModel.toggleSwipe(false)
    }

    private fun enableSwipe() {
        sharedFragmentViewModel.toggleSwipe(true)
    }

    private fun notifyScaleChangedOnVisiblePage() {
        // Only a resumed page reports its scale, so pages that are not resumed cannot change what
        // the shared view model shows.
        if (!isResumed) {
            return
        }
        val scalePercent = computeScalePercent()
        sharedFragmentViewModel.scaleChangedOnVisiblePage(scalePercent)
    }

    private fun handleScaleChange(scale: Float, originalScale: Float) {
        val flyerViewTouch = this.flyerViewTouch
        // Example with originalScale 1.0: scale 0.9 resets the matrix and enables swipe; 1.5
        // disables swipe and switches back to the standard URL if needed; 2.5 loads the zoom
        // resource if it is not already shown.
        if (scale <= originalScale) {
            flyerViewTouch.resetMatrix()
            enableSwipe()
            return
        }

        disableSwipe()
        // GIF pages and not-yet-rendered pages stop here with swipe disabled and no resource
        // switch.
        val page = this.publicationPage ?: return
        if (page.hasGifResource()) {
            return
        }

        // Beyond twice the original scale the zoom resource is shown, below it the standard one
        val resourceUrlZoom = page.resourceUrlZoom
        // The imageURL comparison skips a reload when the view already shows that resource.
        if (scale > (originalScale * 2) && resourceUrlZoom != null &&
            flyerViewTouch.imageURL != resourceUrlZoom
        ) {
            loadZoomImage(resourceUrlZoom)
            return
        }

        val standardUrl = page.standardUrl
        if (scale <= (originalScale * 2) && standardUrl != null && flyerViewTouch.imageURL != standardUrl) {
            flyerViewTouch.setImageUrl(standardUrl)
        }
    }

    /**
     * The bitmap is passed to the view model instead of the view; the image appears only when
     * ImageLoadingCollector receives LoadSuccess.
     */
    private fun loadStandardImage(standardUrl: String) {
        glideRequestManager
            .asBitmap()
            .load(standardUrl)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        viewModel.onImageReady(resource)
                    }

                    // Nothing to release, because this target never placed the bitmap on a view
                    // itself.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Do nothing;
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        viewModel.onImageLoadStarted()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        viewModel.onImageLoadError()
                    }
                }
            )
    }

    private fun loadGifImage(
        standardUrl: String,
        flyerView: FlyerViewTouch
    ) {
        // Called here by hand, since this request has no CustomTarget whose onLoadStarted could
        // report it.
        viewModel.onImageLoadStarted()
        glideRequestManager
            .asGif()
            .load(standardUrl)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Timber.e("Glide Gif Load Failed: $e")
                    viewModel.onImageLoadError()
                    // Returning false lets Glide continue its normal failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    if (resource != null) {
                        viewModel.onGifImageReady()
                        // For GIFs the progress bar is hidden right here, not by
                        // ImageLoadingCollector.
                        progressBar.visibility = View.GONE
                        flyerView.onGifImageReady(resource)
                    }
                    // Returning false lets Glide still deliver the drawable into flyerView.
                    return false
                }
            })
            .into(flyerView)
    }

    private fun loadZoomImage(resourceUrlZoom: String) {
        glideRequestManager
            .asBitmap()
            .load(resourceUrlZoom)
            .into(
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        with(flyerViewTouch) {
                            // The zoom bitmap is applied only while the view is shown; otherwise
                            // the result is dropped.
                            if (isShown) {
                                setImageBitmapWithAdditionalMargin(resource)
                                publicationPage?.run {
                                    // After the swap imageURL records the zoom URL, so
                                    // handleScaleChange neither reloads it nor mistakes it for the
                                    // standard image.
                                    this.resourceUrlZoom?.let { this@with.setImageUrl(it) }
                                }
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Do nothing;
                    }
                }
            )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Continues the scissors screenshot that PageActionCollector paused for the permission
        // request, then tells the view model the storage permission was asked.
        if (requestCode == REQUEST_CODE_PERMISSIONS && grantResults.isNotEmpty()) {
            createScreenshotItem(false)
            viewModel.onPermissionStorageAsked()
        }
    }

    /**
     * Draws the current flyer view into a new bitmap, passing ImageUtils the colour and factor as
     * given.
     */
    private fun createScreenshotBitmap(): Bitmap =
        ImageUtils.createBitmapFromView(
            flyerViewTouch,
            Color.BLACK,
            0.5f
        )

    /**
     * publicationPage may still be null here; the current image shape and a new bitmap are
     * captured at call time.
     */
    private fun createScreenshotItem(screenshotFromDevice: Boolean) {
        viewModel.newScreenshotItemOnFlyerPage(
            publicationPage,
            screenshotFromDevice,
            flyerViewTouch.currentImageShape,
            createScreenshotBitmap()
        )
    }

    private fun observeSaveComplete() {
        viewLifecycleOwner.lifecycleScope.launch {
            // These collectors run in the view's scope, so they stop in onDestroyView and start
            // again with the next view.
            viewModel.getSaveCompleteFlow().collect(ScreenshotStatusCollector(this@ViewerPageFragment))
        }
    }

    private fun observePageFragmentActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Receives page-level actions that the activity-scoped view model broadcasts.
            sharedViewModel.observePageFragmentAction().collect(PageActionCollector(this@ViewerPageFragment))
        }
    }

    private fun observeImageLoader() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getImageLoaderFlow().collect(ImageLoadingCollector(this@ViewerPageFragment))
        }
    }

    private fun observeZoomOnProduct(
        listOfEnrichments: List<Enrichment>,
        pageNumber: Int
    ) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel
                .observeZoomOnProduct(listOfEnrichments, pageNumber)
                .collect(ZoomProductCollector(this@ViewerPageFragment))
        }
    }

    private fun observeFavoriteFlyerGibs(listOfEnrichments: List<Enrichment>) {
        viewLifecycleOwner.lifecycleScope.launch(getDefaultExceptionHandler()) {
            // Only this collector uses repeatOnLifecycle: it is cancelled when the view drops
            // below STARTED and builds a new flow from observeFavoriteFlyerGibs each time the view
            // is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel
                    .observeFavoriteFlyerGibs(listOfEnrichments)
                    .collect(MarkerEnrichmentCollector(this@ViewerPageFragment))
            }
        }
    }

    private fun observeZoomOnArea(pageNumber: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeZoomOnArea(pageNumber).collect(ZoomAreaCollector(this@ViewerPageFragment))
        }
    }

    private fun fetchPublicationPage(pageNumber: Int) {
        // Receives pageIndex as its pageNumber argument; when the shared view model returns null,
        // nothing is rendered.
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.fetchAndObservePublicationPage(pageNumber)?.run {
                renderPublicationPage(this)
            }
        }
    }

    /**
     * Any interaction with the flyer view and any single tap hide the bottom sheet; the tapped
     * overlay is not used.
     */
    override fun interactsWithView() {
        sharedViewModel.hideBottomSheet()
    }

    override fun onSingleTap(overlay: IOverlay?) {
        sharedViewModel.hideBottomSheet()
    }

    private fun applyZoomOnProduct(enrichment: Enrichment) {
        val enrichmentToSet =
            enrichment.let {
                // Only an area enrichment that still needs zoom is passed on, with its flag
                // cleared so it runs once; anything else makes setZoomOnProduct receive null.
                if (it.isAreaType && it.isNeededZoom) {
                    it.apply { isNeededZoom = false }
                } else {
                    null
                }
            }
        flyerViewTouch.setZoomOnProduct(enrichmentToSet)
    }

    private fun canTakeScreenshot(): Boolean =
        isAdded && isVisible && isResumed && viewModel.getFlyerLoaded()

    private fun startTagBlinkIfNeeded() {
        tagContainer.childCount.let {
            // The view model decides from the resumed state, the blinking flag and the tag count,
            // e.g. whether any tags were injected at all.
            if (viewModel.checkBlinkTagAnimation(isResumed, isBlinking, it)) {
                blinkTagViews(it)
            }
        }
    }

    private fun isNextPageNumber(pageNumber: Int) = pageNumber == pageIndex + 1

    private fun blinkTagViews(tagsCount: Int) {
        // The flag is set even when no child qualifies, so the view model sees the page as already
        // blinking until onPause.
        isBlinking = true
        for (i in 0 until tagsCount) {
            (tagContainer.getChildAt(i) as? TagNetworkImageView)?.run {
                // Only TagNetworkImageView children that report isTagShouldBlink get the
                // animation; other children are skipped.
                if (isTagShouldBlink()) {
                    startAnimation(
                        AnimationUtils.loadAnimation(context, R.anim.blink_animation)
                    )
                }
            }
        }
    }

    /**
     * Clears the image and removes the injected tag and marker views from their containers.
     */
    private fun clearFlyerView() {
        flyerViewTouch.run {
            clear()
            clearTagImageViews(tagContainer)
            clearMarkerImageViews(markerContainer)
        }
    }

    private fun computeScalePercent(): Int {
        val flyerViewTouch = this.flyerViewTouch
        // Passes the current, minimum and maximum scale of the view to convertScaleToPercent.
        return convertScaleToPercent(
            flyerViewTouch.scale,
            flyerViewTouch.minScale,
            flyerViewTouch.maxScale
        )
    }

    private fun openCutOutActivity(statusCompleted: StatusScreenshot.StorageCompleted) {
        // Does nothing when the fragment has no context; the same fade animations go to the intent
        // builder and to the activity options.
        context?.run {
            with(statusCompleted) {
                val cutOutActivityIntent =
                    CutOutActivityBuilder()
                        .with(this@run)
                        .from(ViewerIdf)
                        .itemId(itemId)
                        .flyerId(flyerId)
                        .hasTag(hasTag)
                        .isFromDeviceScreenshot(isFromDeviceScreenshot)
                        .animationIn(android.R.anim.fade_in)
                        .animationOut(android.R.anim.fade_out)
                        .build()
                        .intent()

                val options =
                    ActivityOptionsCompat.makeCustomAnimation(
                        this@run,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )

                this@ViewerPageFragment.startActivity(cutOutActivityIntent, options.toBundle())
            }
        }
    }

    /**
     * Inner class that also holds an explicit fragment reference; each emitted list injects
     * markers again into the marker container.
     */
    private inner class MarkerEnrichmentCollector(private val fragment: ViewerPageFragment) :
        FlowCollector<List<Enrichment>> {
        override suspend fun emit(value: List<Enrichment>) {
            collectMarkers(value)
        }

        private suspend fun collectMarkers(listOfEnrichments: List<Enrichment>) {
            fragment.flyerViewTouch.injectMarkerImageViews(
                fragment.markerContainer,
                listOfEnrichments
            )
        }
    }

    /**
     * Nested class that reaches the fragment only through its reference; actions other than the
     * two handled ones are ignored.
     */
    private class PageActionCollector(private val fragment: ViewerPageFragment) : FlowCollector<ViewerPageAction> {
        override suspend fun emit(value: ViewerPageAction) {
            hanldePageAction(value)
        }

        private suspend fun hanldePageAction(pageAction: ViewerPageAction) {
            if (pageAction == ViewerPageAction.MakeScreenshotFromScissors) {
                if (fragment.canTakeScreenshot()) {
                    // Without the storage permission the screenshot is deferred to
                    // onRequestPermissionsResult; with it, the item is created at once.
                    if (!isReadExternaStoragePermissionsAlreadyGranted(
                            fragment.context
                        )
                    ) {
                        fragment.requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            REQUEST_CODE_PERMISSIONS
                        )
                    } else {
                        fragment.createScreenshotItem(false)
                    }
                }
            } else if (pageAction == ViewerPageAction.ResetPageZoom) {
                // Same reset as a scale drop below the original scale: identity matrix and swipe
                // enabled.
                fragment.flyerViewTouch.resetMatrix()
                fragment.enableSwipe()
            }
        }
    }

    private inner class ZoomProductCollector(private val fragment: ViewerPageFragment) :
        FlowCollector<Enrichment> {
        override suspend fun emit(value: Enrichment) {
            hanldeZoomEnrichment(value)
        }

        /**
         * Passes each emitted enrichment to applyZoomOnProduct, which filters it.
         */
        private suspend fun hanldeZoomEnrichment(enrichment: Enrichment) {
            fragment.applyZoomOnProduct(enrichment)
        }
    }

    private inner class ScreenshotStatusCollector(private val fragment: ViewerPageFragment) :
        FlowCollector<StatusScreenshot> {
        override suspend fun emit(value: StatusScreenshot) {
            handleScreenshotStatus(value)
        }

        private suspend fun handleScreenshotStatus(action: StatusScreenshot) {
            // A storage error is logged and shown as a toast when a context exists; on completion
            // the shared view model is told first, then the cut-out screen opens; other statuses
            // are ignored.
            if (action is StatusScreenshot.StorageError) {
                Timber.e(action.error)
                fragment.context?.run {
                    DCToast.show(this, this.getString(R.string.item_favorite_save_error))
                }
            } else if (action is StatusScreenshot.StorageCompleted) {
                fragment.sharedFragmentViewModel.onScreenshotSaved()
                openCutOutActivity(action)
            }
        }
    }

    private class ZoomAreaCollector(private val fragment: ViewerPageFragment) : FlowCollector<IOverlay> {
        override suspend fun emit(value: IOverlay) {
            handleZoomOnArea(value)
        }

        /**
         * Unlike the product path, the area overlay goes straight to setZoomOnProduct with no type
         * or flag check.
         */
        private suspend fun handleZoomOnArea(overlay: IOverlay?) {
            fragment.flyerViewTouch.setZoomOnProduct(overlay)
        }
    }

    private class ImageLoadingCollector(private val fragment: ViewerPageFragment) :
        FlowCollector<StatusImageLoading> {
        override suspend fun emit(value: StatusImageLoading) {
            handleImageLoading(value)
        }

        private suspend fun handleImageLoading(statusImageLoading: StatusImageLoading) {
            // A failure is reported to the shared view model; success hides the progress bar and
            // shows the bitmap; any other status is ignored.
            if (statusImageLoading == StatusImageLoading.LoadFailed) {
                fragment.sharedFragmentViewModel.onPageLoadError()
            } else {
                (statusImageLoading as? StatusImageLoading.LoadSuccess)?.run {
                    fragment.progressBar.visibility = View.GONE
                    fragment.flyerViewTouch.showImage(resource)
                }
            }
        }
    }
}

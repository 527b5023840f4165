/*
 * Shows landing products for a flyer, a multiretailer collection or other list types in a
 * scrolling grid, and turns taps on its rows into tracking calls and navigation. newInstance packs
 * the launch options into arguments. onCreate reads them and builds the ProductsListViewModel.
 * onCreateView starts collecting the view model's flows into the adapter, loading layout and error
 * view, and onViewCreated wires the RecyclerView, grid layout manager, adapter and viewability
 * scanner. Scroll events call checkLoadMore, which uses the isBottomAlmostReached flag to ask for
 * one more page at a time. A shared ViewerSharedViewModel exists only inside LandingFlyerActivity;
 * it drives the share menu item and opens product details.
 */
package it.jalvatia.android.ui.viewer.productslist.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.CrossSellGalleryIdf
import com.melretec.sftracker.dvc.session.identifiers.GibsIdf
import com.melretec.sftracker.dvc.session.identifiers.ProductsListIdf
import it.jalvatia.android.R
import it.jalvatia.android.analytics.install.SessionHelper
import it.jalvatia.android.data.model.gib.FlyerGibImageType
import it.jalvatia.android.databinding.FragmentLandingProductBinding
import it.jalvatia.android.router.WebViewRouterImpl
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.ui.base.activity.BaseActivity
import it.jalvatia.android.ui.base.activity.web.TagWebViewActivity
import it.jalvatia.android.ui.base.activity.web.WebViewActivityUrlBuilder
import it.jalvatia.android.ui.base.fragment.BaseSessionFragment
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyState
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView
import it.jalvatia.android.ui.common.decorations.ProductsListDecoration
import it.jalvatia.android.ui.flyergibs.UpdateTitle
import it.jalvatia.android.ui.mainscreen.adapter.GridSpanSizeLookup
import it.jalvatia.android.ui.mainscreen.adapter.GridUtils
import it.jalvatia.android.ui.viewer.landingactivity.view.LandingFlyerActivity
import it.jalvatia.android.ui.viewer.productslist.adapter.ProductsListAdapter
import it.jalvatia.android.ui.viewer.productslist.viewmodel.LandingProducts
import it.jalvatia.android.ui.viewer.productslist.viewmodel.LandingProductsItem
import it.jalvatia.android.ui.viewer.productslist.viewmodel.ProductsListViewModel
import it.jalvatia.android.ui.viewer.productslist.viewmodel.ProductsListViewModelFactory
import it.jalvatia.android.ui.viewer.shared.action.ViewerActivityAction
import it.jalvatia.android.ui.viewer.shared.lifecycleobserver.ProductsLifecycleObserver
import it.jalvatia.android.ui.viewer.shared.viewmodel.SharedViewModelParameters
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModelFactory
import it.jalvatia.android.utils.ViewHelper
import it.jalvatia.android.utils.ext.isPlayListByHighlight
import it.jalvatia.android.utils.ext.getChildPositionOrNull
import it.jalvatia.android.utils.intent.ImplicitIntent
import it.jalvatia.android.utils.viewability.UtmData
import it.jalvatia.android.utils.viewability.ViewabilityScanner
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import kotlinx.coroutines.launch

/**
 * View references live only between onCreateView and onDestroyView, while the view models, router
 * and parsed arguments live for the whole fragment instance.
 */
class ProductsListFragment : BaseSessionFragment() {

    /**
     * Set by createLayoutManager in onViewCreated before createAdapter runs, so the span lookup
     * can be attached to it; while it is null, checkLoadMore returns at once.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Assigned in onViewCreated, after loadData has already started its collectors, so those
     * collectors write through safe calls and drop emissions that arrive while it is null.
     */
    internal var adapter: ProductsListAdapter? = null
    /**
     * Created in onViewCreated; onPause and onResume use it, so they must not run before a view
     * exists.
     */
    private lateinit var viewabilityScanner: ViewabilityScanner
    /**
     * Host activity cast in onAttach; when the host does not implement UpdateTitle, toolbar title
     * emissions are ignored.
     */
    internal var updateTitle: UpdateTitle? = null

    /**
     * Read from the shared "BaseTrackableFragment.extraSource" argument; passed to impression and
     * tap tracking, and written into opened multiretailer products as their playlist type.
     */
    private var source: ImpressionIdentifier? = null
    /**
     * From arguments; the first onCreateOptionsMenu call clears it and skips building the menu,
     * and onResume passes its current value to impression tracking.
     */
    private var isEnrichment: Boolean = false
    internal var collectionType: ImpressionIdentifier? = null

    /**
     * True from the moment a page is requested in checkLoadMore until otherResourcesFlow emits, so
     * scroll events don't ask for the same page repeatedly.
     */
    private var isBottomAlmostReached = false

    /**
     * Kept so the share item can be shown or hidden later, when the landing status collected in
     * loadData changes.
     */
    internal var menu: Menu? = null

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter asserts non-null.
     */
    private var _binding: FragmentLandingProductBinding? = null
    internal lateinit var listViewModel: ProductsListViewModel
    /**
     * Resolved on first access and cached, including a null result when the host is not
     * LandingFlyerActivity.
     */
    private val sharedViewModelLazy = lazy { createSharedViewModel() }
    private val lifecycleObserver = ProductsLifecycleObserver()

    /**
     * These lazy holders are vars so onDestroyView can replace them; a cached lazy would keep
     * returning views of a destroyed binding after the view is recreated.
     */
    private var containerProductsLazy = lazy { binding.containerProducts }
    private val containerProducts get() = containerProductsLazy.value

    internal val loadingLayout get() = loadingLayoutLazy.value
    private var loadingLayoutLazy = lazy { binding.gridviewLayoutLoading.loadingLayout }

    internal val errorView get() = errorViewLazy.value
    /**
     * Configuring the empty state, including its retry listener, happens once per view, on first
     * access.
     */
    private var errorViewLazy = lazy { configureEmptyState(binding.gridviewLayoutError) }

    internal val router get() = routerLazy.value
    /**
     * Built once per fragment instance with requireContext, so the first access must happen while
     * the fragment is attached.
     */
    private val routerLazy = lazy { ViewerRouterImpl(requireContext()) }

    /**
     * Set from arguments in initViewModel; UNKNOWN when the argument is absent, and then taps on
     * products do nothing and no share menu is built.
     */
    internal var viewType: ProductsListType = ProductsListType.UNKNOWN
    /**
     * -1 means no category; openMultiretailerProduct may replace it with the highlight category
     * id.
     */
    internal var shoppingPlaylistCategoryId: Int = -1
    /**
     * -1 means no collection; onResume turns any negative value into an empty spMedium.
     */
    private var collectionId: Int = -1

    internal val sharedViewModel: ViewerSharedViewModel? get() = sharedViewModelLazy.value

    /**
     * Session events go to listViewModel, which exists only after onCreate has run initViewModel.
     */
    override fun getSessionEventsListener(): SessionEventListener = listViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: a host without UpdateTitle leaves the field null.
        updateTitle = context as? UpdateTitle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered here and removed in onDestroy, so the observer follows this fragment's
        // lifecycle for its whole life.
        lifecycle.addObserver(lifecycleObserver)
        super.onCreate(savedInstanceState)
        // readArguments must come first: initViewModel hands the collectionId it reads to the view
        // model factory.
        readArguments()
        initViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // On the first menu creation of an enrichment screen, no items are added and the menu is
        // not stored; later calls build it normally.
        if (isEnrichment) {
            isEnrichment = false
            return
        }
        //Sharing is supported only for Flyer
        if (viewType == ProductsListType.FLYER) {
            // The share item's visibility depends on the shared view model, so it stays hidden
            // when the host is not LandingFlyerActivity.
            inflater.inflate(R.menu.menu_share_hidden, menu)
            val shareMenuItem = menu.findItem(R.id.action_share)
            shareMenuItem?.isVisible = sharedViewModel?.canShowProductsToolbarMenu() ?: false
        }
        // Stored so the landing status collector in loadData can toggle the share item later.
        this.menu = menu
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        _binding = FragmentLandingProductBinding.inflate(inflater, container, false)
        // Collectors start before onViewCreated creates the adapter, so the first emissions may
        // arrive while adapter is still null.
        loadData()
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        // Fresh lazies bind to the next view's binding instead of the destroyed one.
        containerProductsLazy = lazy { binding.containerProducts }
        loadingLayoutLazy = lazy { binding.gridviewLayoutLoading.loadingLayout }
        errorViewLazy = lazy { configureEmptyState(binding.gridviewLayoutError) }
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Pairs with the addObserver call in onCreate.
        lifecycle.removeObserver(lifecycleObserver)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Both the framework and app home ids act as back navigation and consume the event.
            android.R.id.home, R.id.home -> {
                onBackClicked()
                true
            }
            R.id.action_share -> {
                if (viewType == ProductsListType.FLYER) {
                    // Shares only when the view model holds a flyer; the event is consumed either
                    // way.
                    listViewModel.getFlyer()?.let {
                        ImplicitIntent.shareResource(it, context)
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the tracking that onResume starts for multiretailer lists.
        viewabilityScanner.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        // Focus goes to the products container each time the screen comes back.
        containerProducts.requestFocus()
        // An impression is sent on every resume, not only on first display.
        listViewModel.onImpression(
            source = source,
            collectionType = collectionType,
            shoppingPlaylistCategoryId = shoppingPlaylistCategoryId,
            isEnrichment = isEnrichment
        )
        // Only multiretailer lists are tracked for viewability; for example collectionId 42 gives
        // spMedium "42", while -1 gives an empty string.
        if (viewType == ProductsListType.MULTIRETAILER) {
            val data = UtmData(
                utmSource = SessionHelper.utmSource,
                utmMedium = GibsIdf,
                spMedium = if (collectionId < 0) {
                    ""
                } else {
                    collectionId.toString()
                }
            )
            viewabilityScanner.startTracking(data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the scanner needs the configured RecyclerView, and createAdapter needs
        // the grid layout manager made just before it.
        val recyclerView = configureRecyclerView(binding.fragmentProductsRecyclerView)

        viewabilityScanner = ViewabilityScanner(recyclerView)
        createLayoutManager(recyclerView.context)
        val productsListAdapter = createAdapter(recyclerView, viewType)
        adapter = productsListAdapter
        viewabilityScanner.setAdapter(productsListAdapter)
        collectToolbarTitle()
    }

    /**
     * Maps true to VISIBLE and false to GONE, so hidden views take no space.
     */
    internal fun Boolean.toVisibility() =
        if (this) View.VISIBLE else View.GONE

    private fun collectToolbarTitle() {
        if (viewType == ProductsListType.MULTIRETAILER) {
            // Collected on the view lifecycle, so collection stops when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                listViewModel.observeToolbarTitle()
                    .collect { toolBarTitle ->
                        updateTitle?.onUpdateToolbarTitle(toolBarTitle)
                    }
            }
        }
    }

    private fun createAdapter(
        recyclerView: RecyclerView,
        productsListType: ProductsListType
    ): ProductsListAdapter {
        // Discover taps are tracked first and then open the button value as a URL in a web view
        // that slides in from the bottom; call taps are tracked and then dial the button value.
        val adapter = ProductsListAdapter(
            productListType = productsListType,
            onProductDiscoverButtonTap = { flyerGib, origin, button ->
                listViewModel.onProductDiscoverButtonTap(flyerGib, source, origin, button)
                WebViewActivityUrlBuilder()
                    .with(requireContext())
                    .toActivity(TagWebViewActivity::class.java)
                    .url(button.value)
                    .animationIn(R.anim.anim_slide_in_bottom)
                    .animationOut(R.anim.anim_slide_out_bottom)
                    .from(origin)
                    .build()
                    .start()
            },
            onCallButtonDiscoverButtonBar = { flyerGib, origin, button ->
                listViewModel.onProductDiscoverCallButtonTap(flyerGib, source, origin)
                ImplicitIntent.makeCall(requireContext(), button.value)
            },
            clickListener = createClickListener(recyclerView),
            longClickListener = createLongClickListener(recyclerView),
            glide = Glide.with(this),
            scope = lifecycleScope
        )

        // The column count comes from resources, and the span lookup asks the adapter for each
        // position's span width within that grid.
        val columns = GridUtils.calculateGridColumns(resources)
        gridLayoutManager?.setSpanSizeLookup(
            GridSpanSizeLookup(
                columns,
            ) { position -> adapter.getSpanSize(position) }
        )

        // This replaces the LinearLayoutManager set in configureRecyclerView with the grid one.
        recyclerView.adapter = adapter
        recyclerView.layoutManager = gridLayoutManager
        return adapter
    }

    private fun configureRecyclerView(recyclerView: RecyclerView) = recyclerView.apply {
        // Fixed size lets RecyclerView skip re-measuring itself when item contents change, and
        // disabling change animations stops updated rows from flashing.
        setHasFixedSize(true)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // A placeholder manager, used only until createAdapter installs the grid layout manager.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        addItemDecoration(ProductsListDecoration(context))
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Starting a drag hides the soft keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ViewHelper.hideKeyboard(activity)
                }
                // isBottomAlmostReached is set in checkLoadMore and reset when the next products
                // arrive, so this listener waits for them before asking again.
                if (!isBottomAlmostReached) {
                    // Every scroll state change checks for a next page while no request is
                    // pending.
                    checkLoadMore()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Shows error artwork with API error texts, and Retry reloads products through the view model.
     */
    private fun configureEmptyState(emptyStateView: EmptyStateView) = emptyStateView.also {
        val state = EmptyState(
            R.drawable.artwork_error,
            R.string.empty_state_api_error_title,
            R.string.empty_state_api_error_message,
            R.string.empty_state_button
        )
        val type = EmptyStateHelper.EmptyStateType.EMPTY_STATE_NO_CONTENT
        it.updateEmptyState(type, state)
        it.setEmptyState(type)
        it.setOnRetryListener(object : EmptyStateView.OnRetryClickListener {
            override fun onRetryClick(v: View) {
                listViewModel.loadProducts()
            }
        })
    }

    /**
     * The tapped view is mapped to its adapter position; a null position becomes -1, so getOrNull
     * returns null and the tap does nothing.
     */
    private fun createClickListener(
        recyclerView: RecyclerView
    ): (View, List<LandingProducts>) -> Unit = { clickedView: View, resources: List<LandingProducts> ->
        val position = recyclerView.getChildPositionOrNull(clickedView)
        resources.getOrNull(position ?: -1)?.let { resource ->
            ViewHelper.hideKeyboard(activity)
            when (resource) {
                is LandingProductsItem.Product -> {
                    when (viewType) {
                        ProductsListType.FLYER -> {
                            // The index counts products only, for example in [HeroImage, Product
                            // A, FlyerCrossell, Product B], tapping B gives 1, not 3.
                            val index = indexOfProduct(resources, resource)
                            // The view model resolves the tap and calls back with the gib id,
                            // flyer, position, source and bottom-sheet status that the detail
                            // action needs.
                            listViewModel.onProductTap(
                                product = resource.product
                            ) { flyerGibId, flyer, position, viewerSource, bottomSheetStatus ->
                                sharedViewModel?.openProductDetail(
                                    ViewerActivityAction.OpenProductDetail(
                                        viewerSource = viewerSource,
                                        productsListIdf = ProductsListIdf,
                                        flyerGibId = flyerGibId,
                                        flyer = flyer,
                                        position = position,
                                        collectionType = collectionType,
                                        shoppingPlaylistCategoryId = shoppingPlaylistCategoryId,
                                        index = index,
                                        bottomSheetStatus = bottomSheetStatus
                                    )
                                )
                            }
                        }
                        ProductsListType.MULTIRETAILER -> {
                            val resourceIndex = indexOfProduct(resources, resource)
                            openMultiretailerProduct(resource, resourceIndex)
                        }
                        else -> {
                            // Action not supported for other list types
                        }
                    }
                }
                is LandingProductsItem.FlyerCrossell -> {
                    // The shared view model is told about the cross-sell open before the router
                    // starts the flyer with the cross-sell gallery identifier.
                    sharedViewModel?.openFlyerByCrossell()
                    router.openFlyer(
                        activityContext = requireContext(),
                        data = resource.flyer,
                        impressionIdentifier = CrossSellGalleryIdf
                    )
                }
                is LandingProductsItem.HeroImage -> {
                    // Hero images without a click URL ignore taps.
                    resource.heroImage?.urlOnClick?.let {
                        WebViewRouterImpl(requireContext()).openUrl(it)
                    }
                }
                else -> {
                    // Action not supported
                }
            }
        }
    }

    /**
     * Matching uses equals on products only, returning the first equal product, or -1 if none is
     * in the list.
     */
    internal fun indexOfProduct(resources: List<LandingProducts>, resource: LandingProductsItem.Product) =
        resources.filterIsInstance(LandingProductsItem.Product::class.java).indexOf(resource)

    internal fun openMultiretailerProduct(resource: LandingProductsItem.Product, index: Int) {
        // Tracks the tap before navigation.
        listViewModel.onProductTap(resource.product)
        // When the source counts as a highlight playlist, the current highlight category id
        // replaces shoppingPlaylistCategoryId, and this replacement stays for later taps.
        source?.let { origin ->
            if (isPlayListByHighlight(input = origin)) {
                CategoriesRepository.get().highlightCategory?.id?.let {
                    shoppingPlaylistCategoryId = it
                }
            }
        }
        // Playlist type, category and position are written into the product before it is handed to
        // the router.
        lifecycleScope.launch {
            resource.product
                .apply {
                    shoppingPlaylistType = source
                    shoppingPlaylistCategory = shoppingPlaylistCategoryId
                    positionInCollection = index
                }
                .also { flyerGib ->
                    router.openFlyerGib(
                        flyerGib = flyerGib,
                        source = GibsIdf,
                        categoryId = shoppingPlaylistCategoryId
                    )
                }
        }
    }

    internal fun openCrossellBottomSheet(
        recyclerView: RecyclerView,
        resource: LandingProductsItem.FlyerCrossell
    ) {
        // Does nothing when the host is not a BaseActivity.
        val baseActivity = activity as? BaseActivity
        baseActivity?.openBottomSheetForResource(recyclerView, resource.flyer)
    }

    /**
     * On long press only cross-sell flyers react, by opening a bottom sheet; products and hero
     * images ignore it.
     */
    private fun createLongClickListener(
        recyclerView: RecyclerView
    ): (View, List<LandingProducts>) -> Unit = { longClickedView: View, resources: List<LandingProducts> ->
        val position = recyclerView.getChildPositionOrNull(longClickedView)
        resources.getOrNull(position ?: -1)?.let { resource ->
            when (resource) {
                is LandingProductsItem.Product -> {
                    // Not supported
                }
                is LandingProductsItem.FlyerCrossell -> {
                    openCrossellBottomSheet(recyclerView, resource)
                }
                is LandingProductsItem.HeroImage -> {
                    // Not supported
                }
                else -> {
                    // Not supported
                }
            }
        }
    }

    private fun readArguments() {
        // The source uses a fixed key that is not prefixed with TAG, unlike the other arguments.
        if (arguments?.containsKey("BaseTrackableFragment.extraSource") == true) {
            // From API 33 the typed getter is used; older versions use the deprecated one with a
            // safe cast.
            source = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "BaseTrackableFragment.extraSource", ImpressionIdentifier::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("BaseTrackableFragment.extraSource") as? ImpressionIdentifier
            }
        }
        if (arguments?.containsKey(shoppingPlaylistCategoryIdKey) == true) {
            // The fallback -1 applies only when arguments is null, because the key was already
            // found.
            shoppingPlaylistCategoryId = arguments?.getInt(shoppingPlaylistCategoryIdKey) ?: -1
        }
        if (arguments?.containsKey(isEnrichmentKey) == true) {
            isEnrichment = arguments?.getBoolean(isEnrichmentKey) == true
        }
        if (arguments?.containsKey(collectionTypeKey) == true) {
            collectionType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(collectionTypeKey, ImpressionIdentifier::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable(collectionTypeKey) as? ImpressionIdentifier
            }
        }
        // Read before initViewModel passes it to the view model factory.
        if (arguments?.containsKey(collectionIdKey) == true) {
            collectionId = arguments?.getInt(collectionIdKey) ?: -1
        }
    }

    private fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.observeEmptyStateVisibility().collect {
                // The three collectors map flow values straight into view visibility and adapter
                // data; a new otherResources batch also clears the load-more guard.
                errorView.visibility = it.toVisibility()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.observeLoadingVisibility().collect {
                loadingLayout.visibility = it.toVisibility()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.resourcesFlow.collect {
                adapter?.resources = it.toMutableList()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            listViewModel.otherResourcesFlow.collect {
                adapter?.otherResources = it
                isBottomAlmostReached = false
            }
        }
        // Only inside LandingFlyerActivity: each landing status change re-evaluates the share item
        // on the stored menu.
        sharedViewModel?.observeLandingStatus()?.let { viewerStatus ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewerStatus.collect {
                    menu?.findItem(R.id.action_share)?.isVisible =
                        sharedViewModel?.canShowProductsToolbarMenu() ?: false
                }
            }
        }
        // The first load starts once all collectors are launched.
        listViewModel.loadProducts()
    }

    private fun checkLoadMore() {
        // No grid manager yet, so no page can be requested.
        val layoutManager = gridLayoutManager ?: return
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        if (lastVisibleItem == RecyclerView.NO_POSITION) {
            return
        }
        val totalItemCount = layoutManager.itemCount
        // Positions are zero-based: with 50 items and last visible position 40, 40/50 = 0.8
        // reaches the threshold, while position 39 gives 0.78 and does not.
        val currentPercentageScrolled = lastVisibleItem.toFloat() / totalItemCount.toFloat()

        // Asks for more items once 80% of the list has been scrolled
        if (currentPercentageScrolled >= 0.8) {
            // Set before the request so later scroll events skip checks until otherResourcesFlow
            // emits.
            isBottomAlmostReached = true
            listViewModel.onBottomAlmostReached()
        }
    }

    private fun createLayoutManager(context: Context) =
        GridUtils.createGridLayoutManager(context).also {
            // Children are recycled when the RecyclerView is detached from its window.
            it.recycleChildrenOnDetach = true
            gridLayoutManager = it
        }

    private fun initViewModel() {
        // Without arguments the view model and view type are left unset.
        val localArguments = arguments ?: return
        val viewer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            localArguments.getSerializable(viewTypeKey, ProductsListType::class.java)
        } else {
            @Suppress("DEPRECATION")
            localArguments.getSerializable(viewTypeKey) as? ProductsListType
        } ?: ProductsListType.UNKNOWN
        viewType = viewer
        val flyerGibImageType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            localArguments.getSerializable(flyerGibImageTypeKey, FlyerGibImageType::class.java)
        } else {
            @Suppress("DEPRECATION")
            localArguments.getSerializable(flyerGibImageTypeKey) as? FlyerGibImageType
        }
        val flyer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            localArguments.getParcelable(flyerKey, Flyer::class.java)
        } else {
            @Suppress("DEPRECATION")
            localArguments.getParcelable(flyerKey) as? Flyer
        }
        val viewerSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            localArguments.getSerializable(viewerSourceKey, ImpressionIdentifier::class.java)
        } else {
            @Suppress("DEPRECATION")
            localArguments.getSerializable(viewerSourceKey) as? ImpressionIdentifier
        }
        // Scoped to this fragment, so the factory and its arguments are used only when no instance
        // exists yet; status updates are forwarded to the shared view model when there is one.
        listViewModel = ViewModelProvider(
            this,
            ProductsListViewModelFactory(
                viewType = viewer,
                initialFlyer = flyer,
                collectionId = collectionId,
                flyerGibImageType = flyerGibImageType,
                viewerSource = viewerSource
            ) { status -> sharedViewModel?.updateStatusLandingViewer(status) }
        )[ProductsListViewModel::class.java]
    }

    private fun createSharedViewModel(): ViewerSharedViewModel? {
        // Activity-scoped, so every fragment in the same LandingFlyerActivity gets the same
        // instance; any other host gets null.
        return if (context is LandingFlyerActivity) {
            ViewModelProvider(
                requireActivity(),
                ViewerSharedViewModelFactory(
                    SharedViewModelParameters.getInstance(),
                    requireActivity()
                )
            )[ViewerSharedViewModel::class.java]
        } else {
            null
        }
    }

    /**
     * Throws when used outside the view's lifetime.
     */
    private val binding get() = _binding!!

    companion object {
        /**
         * The class simple name prefixes every argument key except the source key.
         */
        val TAG: String = ProductsListFragment::class.java.simpleName

        private val viewTypeKey = "$TAG.viewType"
        private val flyerKey = "$TAG.flyer"
        private val collectionIdKey = "$TAG.collectionId"
        private val flyerGibImageTypeKey = "$TAG.flyerGibImageType"
        private val shoppingPlaylistCategoryIdKey = "$TAG.sp_category_id"
        private val isEnrichmentKey = "$TAG.isEnrichment"
        private val collectionTypeKey = "$TAG.collectionType"
        private val viewerSourceKey = "$TAG.viewerSource"

        /**
         * Optional values are stored only when non-null, so readArguments keeps its defaults of -1
         * or null; isEnrichmentToOpen is always stored.
         */
        fun newInstance(
            viewType: ProductsListType,
            viewerSource: ImpressionIdentifier?,
            source: ImpressionIdentifier?,
            flyer: Flyer? = null,
            collectionId: Int? = null,
            flyerGibImageType: FlyerGibImageType? = null,
            shoppingPlaylistCategoryId: Int? = null,
            isEnrichmentToOpen: Boolean = false,
            collectionType: ImpressionIdentifier? = null
        ): ProductsListFragment {
            return ProductsListFragment().apply {
                arguments = Bundle().also {
                    it.putSerializable(viewTypeKey, viewType)
                    flyer?.let { initialFlyer -> it.putParcelable(flyerKey, initialFlyer) }
                    collectionId?.let { id -> it.putInt(collectionIdKey, id) }
                    flyerGibImageType?.let { t -> it.putSerializable(flyerGibImageTypeKey, t) }
                    viewerSource?.let { viewerSource -> it.putSerializable(viewerSourceKey, viewerSource) }
                    source?.let { viewerIdentifier ->
                        it.putSerializable(
                            "BaseTrackableFragment.extraSource",
                            viewerIdentifier
                        )
                    }
                    shoppingPlaylistCategoryId?.let { spCategoryId ->
                        it.putInt(
                            shoppingPlaylistCategoryIdKey, spCategoryId
                        )
                    }
                    it.putBoolean(isEnrichmentKey, isEnrichmentToOpen)
                    collectionType?.let { collectionType -> it.putSerializable(collectionTypeKey, collectionType) }
                }
            }
        }
    }
}

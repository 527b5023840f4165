/*
 * Shows a grid of cross-sell resources for one flyer, with a masthead header above it and a banner
 * that offers a next flyer, which is opened by a tap or by a swipe signal from the view model. In
 * onCreate the flyer and category are read from saved state or arguments. onViewCreated then
 * builds the adapter, starts collectors on the view model's flows and the shared activity view
 * model, and only after that calls load(flyer). The view model drives everything shown on screen:
 * the content, loading and error states, click, long-press and error actions, the banner state and
 * the swipe trigger. Lifecycle and menu-visibility callbacks go to a notifier that takes this
 * fragment as its listener, and the becomeVisible and becomeInvisible handlers turn header
 * coordination, the masthead, viewability tracking and view-model tracking on and off together.
 */
package it.jalvatia.android.ui.viewer.crossell

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.CrossSellEvolutionBannerIdf
import com.melretec.sftracker.dvc.session.identifiers.CrossSellEvolutionSwipeIdf
import com.melretec.sftracker.dvc.session.identifiers.CrossSellIdf
import com.melretec.sftracker.dvc.session.identifiers.ViewerIdf
import dagger.hilt.android.AndroidEntryPoint
import it.jalvatia.android.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.data.remote.coroutines.DFPNativeRequestProvider
import it.jalvatia.android.databinding.FragmentFlyerCrossellBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.router.RouterHandler
import it.jalvatia.android.router.RouterHandlerFactory
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.ui.base.activity.BaseActivity
import it.jalvatia.android.ui.base.fragment.utils.startViewabilityWithDelay
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.common.customviews.HeaderCoordinator
import it.jalvatia.android.ui.common.customviews.MastheadView
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView
import it.jalvatia.android.ui.common.layouts.DCRecyclerView
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepository
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepositoryImpl
import it.jalvatia.android.ui.mainscreen.adapter.GridAdapter
import it.jalvatia.android.ui.mainscreen.adapter.GridUtils
import it.jalvatia.android.ui.mainscreen.highlight.data.AdvertisePolicyImpl
import it.jalvatia.android.ui.mainscreen.highlight.view.utils.setUpGridLayoutManager
import it.jalvatia.android.ui.mainscreen.highlight.view.utils.setUpRecyclerView
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.crossell.FlyerCrossellViewModel
import it.jalvatia.android.ui.viewer.crossell.crossellevolution.getFlyerInfo
import it.jalvatia.android.ui.viewer.crossell.crossellevolution.loadCoverImage
import it.jalvatia.android.ui.viewer.shared.action.CrossellFragmentAction
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerSharedViewModel
import it.jalvatia.android.utils.coroutines.getDefaultExceptionHandler
import it.jalvatia.android.utils.ext.getImpressionIdentifier
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.showToastGenericError
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.lifecycle.FragmentVisibilityNotifierDependOnMenuVisibility
import it.jalvatia.android.utils.lifecycle.VisibilityMenuListener
import it.jalvatia.android.utils.viewability.ViewabilityScanner
import it.jalvatia.android.utils.viewability.createFromIdentifier
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class FlyerCrossSellFragment : Hilt_FlyerCrossSellFragment(), ComposedBaseAdapter.ResourceListener, VisibilityMenuListener {

    /**
     * Reads the source identifier from the arguments, using the typed getter on API 33 and above
     * and a cast on older versions. The result is null when there are no arguments or the stored
     * value has another type, and the getImpressionIdentifier extension then turns that nullable
     * value into a non-null identifier.
     */
    private val impressionIdentifier: ImpressionIdentifier by lazy {
        val source = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(EXTRA_SOURCE, ImpressionIdentifier::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(EXTRA_SOURCE) as? ImpressionIdentifier
            }
        }
        source.getImpressionIdentifier()
    }
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * tree between those calls. The lazy view properties below read through getBinding, so the
     * first access to each one must happen while a view exists.
     */
    private var binding: FragmentFlyerCrossellBinding? = null

    private var gridAdapter: GridAdapter? = null

    @Inject
    lateinit var advertisePolicyImplFactory: AdvertisePolicyImpl.AdvertisePolicyImplFactory

    @Inject
    lateinit var dfpNativeRequestProviderFactory: DFPNativeRequestProvider.DFPNativeRequestProviderFactory
    @Inject
    lateinit var factory: FlyerCrossellViewModel.FlyerCrossellFactory

    @Inject
    lateinit var nativeAdRepositoryFactory: NativeAdRepositoryImpl.NativeAdRepositoryImplFactory
    private val sharedViewModel: ViewerSharedViewModel by activityViewModels()
    /**
     * Built on first use with the cross-sell identifier, the attached context and the current
     * category. This means it must first be read after onCreate has run restoreArguments,
     * otherwise the category passed in is null.
     */
    private val nativeAdRepository: NativeAdRepository by lazy {
        dfpNativeRequestProviderFactory.provideNativeAdRepository(
            advertisePolicyImplFactory,
            nativeAdRepositoryFactory,
            CrossSellIdf,
            requireContext(),
            category
        )
    }

    /**
     * Scoped to this fragment. The factory receives nativeAdRepository only when the view model is
     * first created, so a recreated view gets the same view model.
     */
    private val flyerCrossellViewModel: FlyerCrossellViewModel by viewModels {
        FlyerCrossellViewModel.provideFactory(
            factory,
            nativeAdRepository
        )
    }
    private val mastheadView: MastheadView by lazy {
        getBinding().gridviewMasthead
    }
    /**
     * Uses the view lifecycle scope, so it is first built during attach or detach while a view
     * exists. The masthead is its only registered header.
     */
    private val headerCoordinator: HeaderCoordinator by lazy {
        HeaderCoordinator.coordinates(recyclerView, viewLifecycleOwner.lifecycleScope)
            .addHeadersInOrder(mastheadView)
    }

    private val recyclerView: DCRecyclerView by lazy {
        getBinding().recyclerView
    }
    /**
     * The retry listener is installed the first time this view is read. A retry reloads whatever
     * flyer the fragment holds at that moment.
     */
    private val emptyStateView: EmptyStateView by lazy {
        getBinding().gridviewLayoutError.apply {
            setOnRetryListener { flyerCrossellViewModel.load(flyer) }
        }
    }
    private val crossellEvolutionLayout: ConstraintLayout by lazy {
        getBinding().crossellEvolutionBanner.crosselEvolutionLayout
    }
    private val loadingView: FrameLayout by lazy {
        getBinding().gridviewLayoutLoading.loadingLayout
    }
    private val glide: RequestManager by lazy { Glide.with(this) }
    private var flyer: Flyer? = null
    private var category: Category? = null
    private var viewabilityScanner: ViewabilityScanner? = null
    private val visibilityNotifier = FragmentVisibilityNotifierDependOnMenuVisibility(this)

    private val routerHandler: RouterHandler by lazy {
        RouterHandlerFactory().get(requireContext())
    }
    /**
     * Looks up by the flyer's retailer id, or -1 when there is no flyer. The result is cached
     * after the first read, and retailerCategory depends on it in the same way.
     */
    private val retailer: Retailer? by lazy {
        RetailersRepository.get().getRetailerById(flyer?.retailerId ?: -1)
    }
    private val retailerCategory: Category? by lazy {
        CategoriesRepository.get().getCategoryById(retailer?.categoryId ?: -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads flyer or category, including the lazy repository and the
        // load call in onViewCreated.
        restoreArguments(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFlyerCrossellBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The view model sees the item first. Its return value is discarded by let, and the method
     * returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem) = flyerCrossellViewModel.onOptionsItemSelected(
        item
    ).let { super.onOptionsItemSelected(item) }

    override fun onPause() {
        super.onPause()
        visibilityNotifier.onPause()
    }

    override fun onResume() {
        super.onResume()
        visibilityNotifier.onResume()
    }

    /**
     * Stores the current flyer and category so that restoreArguments reads them back when the
     * fragment is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_FLYER, flyer)
        outState.putParcelable(EXTRA_CATEGORY, category)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before a Content status arrives, because observeStatusView
        // updates it through a null-safe call and would otherwise skip the items.
        setUpAdapter(view.context)
        observeStatusView()
        observeActionViews()
        observeCrossellEvolutionBanner()
        observeCrossSellEvolutionSwipe()
        observeCrossSelAction()
        // Called after every collector is launched, so they are already running when load starts
        // emitting.
        flyerCrossellViewModel.load(flyer)
    }

    /**
     * The route category comes from the flyer's retailer, with -1 used when the flyer is absent or
     * no category matches. The id passed is this category, not the fragment's own category.
     */
    private fun handleClick(click: FlyerCrossellViewModel.ActionView.Click) {
        val categoryCrossell = CategoriesRepository.get().getCategoryByRetailerId(
            RetailersRepository.get(),
            flyer?.retailerId ?: -1
        )
        routerHandler.openRoute(
            requireContext(), click.resource, click.source, categoryCrossell?.id ?: -1, lifecycleScope
        )
    }

    /**
     * Runs only when the host is a BaseActivity. Under any other host the long press is silently
     * dropped.
     */
    private fun handleLongPress(longPress: FlyerCrossellViewModel.ActionView.LongPress) {
        (activity as? BaseActivity)?.openBottomSheetForResource(
            recyclerView, longPress.resource
        )
    }

    /**
     * Builds the adapter, its grid layout manager and a viewability scanner bound to it, then sets
     * up the masthead. The adapter's lifecycle is observed by the fragment lifecycle rather than
     * the view lifecycle, and all of this runs again each time a view is created.
     */
    private fun setUpAdapter(context: Context) {
        gridAdapter = GridUtils.createGridAdapter(recyclerView, this, glide)
            .also {
                val gridLayoutManager = setUpGridLayoutManager(context, it)
                recyclerView.setUpRecyclerView(gridLayoutManager, it, context)
                viewabilityScanner = ViewabilityScanner(recyclerView)
                    .also { scanner ->
                        scanner.setAdapter(it)
                    }
                lifecycle.addObserver(it.lifecycle)
                setUpMasthead(mastheadView)
            }
    }

    /**
     * Collects in the fragment's lifecycle scope, so collection continues while the fragment is
     * stopped and ends only when the fragment is destroyed. The error toast is skipped when the
     * fragment has no context.
     */
    private fun observeActionViews() {
        lifecycleScope.launch {
            flyerCrossellViewModel.actionViewFlow.collect {
                when (it) {
                    is FlyerCrossellViewModel.ActionView.Click -> handleClick(it)
                    is FlyerCrossellViewModel.ActionView.LongPress -> handleLongPress(it)
                    FlyerCrossellViewModel.ActionView.ErrorAction -> context?.let { context ->
                        context.showToastGenericError()
                    }
                }
            }
        }
    }

    /**
     * repeatOnLifecycle cancels collection when the view drops below STARTED and restarts it on
     * the next start, so back presses from the shared view model reach this view model only while
     * the view is visible. The default exception handler catches failures thrown from this
     * coroutine.
     */
    private fun observeCrossSelAction() {
        viewLifecycleOwner.lifecycleScope.launch(getDefaultExceptionHandler()) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {

                sharedViewModel.observeCrossellFragmentAction()
                    .collect {
                        when (it) {
                            CrossellFragmentAction.OnBackPressed -> {
                                flyerCrossellViewModel.onBackPressed()
                            }
                        }
                    }
            }
        }
    }

    /**
     * A ShowBanner status binds the banner's content before making it visible. Any other status
     * hides the banner.
     */
    private fun observeCrossellEvolutionBanner() {
        lifecycleScope.launch {
            flyerCrossellViewModel.crossellEvolutionBannerFlow.collect {
                when (it) {
                    is FlyerCrossellViewModel.CrossellEvolutionBannerStatus.ShowBanner -> {
                        showCrossellEvolutionBanner(it.flyer)
                        crossellEvolutionLayout.visibility = View.VISIBLE
                    }
                    else -> crossellEvolutionLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * TriggerSwipe opens the suggested flyer with the swipe identifier, which tells tracking apart
     * from a banner tap, and then hides the banner. Any other status is ignored.
     */
    private fun observeCrossSellEvolutionSwipe() {
        viewLifecycleOwner.lifecycleScope.launch(getDefaultExceptionHandler()) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flyerCrossellViewModel.crossellEvolutionSwipeStatusViewFlow.collect {
                    when (it) {
                        is FlyerCrossellViewModel.CrossellEvolutionSwipeStatus.TriggerSwipe -> {
                            flyerCrossellViewModel.onClick(
                                it.flyer,
                                CrossSellEvolutionSwipeIdf
                            )
                            crossellEvolutionLayout.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Each state sets the visibility of all three views so that exactly one of them is shown.
     * Content loads the items into the adapter before the recycler is revealed.
     */
    private fun observeStatusView() {
        lifecycleScope.launch {
            flyerCrossellViewModel.statusViewFlow.collect { view ->
                when (view) {
                    is FlyerCrossellViewModel.StatusView.Content -> {
                        gridAdapter?.updateItems(view.resources)
                        emptyStateView.gone()
                        loadingView.gone()
                        recyclerView.visible()
                    }
                    FlyerCrossellViewModel.StatusView.Loading -> {
                        emptyStateView.gone()
                        recyclerView.gone()
                        loadingView.visible()
                    }
                    FlyerCrossellViewModel.StatusView.Error -> {
                        emptyStateView.setEmptyState(EmptyStateHelper.EmptyStateType.EMPTY_STATE_API_ERROR)
                        emptyStateView.setEmptyMessage(getString(R.string.empty_message_flyers))
                        recyclerView.gone()
                        loadingView.gone()
                        emptyStateView.visible()
                    }
                }
            }
        }
    }

    private fun restoreArguments(savedInstanceState: Bundle?) {
        // The saved state takes precedence over the fragment arguments
        val bundle = savedInstanceState ?: arguments
        // A missing key, a null bundle or a value of another type all leave the field null. On a
        // first launch savedInstanceState is null, so the arguments from newInstance are used.
        flyer = if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getParcelable(EXTRA_FLYER, Flyer::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle?.getParcelable<Parcelable>(EXTRA_FLYER) as? Flyer
        }
        category = if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getParcelable(EXTRA_CATEGORY, Category::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle?.getParcelable<Parcelable>(EXTRA_CATEGORY) as? Category
        }
    }

    /**
     * Called again for every ShowBanner status. Each call replaces both click listeners, so they
     * always act on the most recent flyer.
     */
    private fun showCrossellEvolutionBanner(flyer: Flyer) {
        val imageView: ImageView = getBinding().crossellEvolutionBanner.nextFlyerCover
        flyer.loadCoverImage(imageView, Glide.with(this))

        val flayerInfo = flyer.getFlyerInfo()

        val flyerInfoTextView: TextView = getBinding().crossellEvolutionBanner.nextFlyerInfo
        // The info line is hidden entirely when getFlyerInfo returns null, rather than shown
        // empty.
        if (flayerInfo != null) {
            flyerInfoTextView.text = flayerInfo
            flyerInfoTextView.visibility = View.VISIBLE
        } else {
            flyerInfoTextView.visibility = View.GONE
        }

        // Closing only hides the banner and reports nothing to the view model.
        getBinding().crossellEvolutionBanner.closeBtn.setOnClickListener {
            crossellEvolutionLayout.visibility = View.GONE
        }

        getBinding().crossellEvolutionBanner.touchableLayout.setOnClickListener {
            flyerCrossellViewModel.onClick(flyer, CrossSellEvolutionBannerIdf)
            crossellEvolutionLayout.visibility = View.GONE
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        visibilityNotifier.setMenuVisibility(menuVisible)
    }

    /**
     * Does nothing when setUpAdapter has not yet created the scanner. After the helper's delay,
     * tracking starts with the cross-sell identifier, the category id and the retailer id, with -1
     * used for any missing value.
     */
    private fun startViewability() {
        startViewabilityWithDelay {
            viewabilityScanner?.startTracking(
                createFromIdentifier(
                    CrossSellIdf,
                    category?.id ?: -1,
                    flyer?.retailerId ?: -1
                )
            )
        }
    }

    /**
     * Adapter callback. A null resource is passed to the view model unchanged, tagged with the
     * cross-sell identifier.
     */
    override fun onClick(resource: IGenericResource?) {
        flyerCrossellViewModel.onClick(resource, CrossSellIdf)
    }

    override fun onLongClick(resource: IGenericResource?) {
        flyerCrossellViewModel.onLongPress(resource)
    }

    /**
     * The masthead's lifecycle is tied to the fragment lifecycle while its requests use the view
     * scope. load configures the identifier and the crossell origin before startRequest begins
     * fetching.
     */
    private fun setUpMasthead(masthead: MastheadView) {
        lifecycle.addObserver(masthead.lifecycle)
        masthead.setStartSticky(false)
        masthead.setScope(viewLifecycleOwner.lifecycleScope)
        masthead.load(CrossSellIdf, origin = "crossell")
        masthead.startRequest()
    }

    /**
     * Undoes becomeVisibleToUserHandleByMenu: it detaches the header coordination, makes the
     * masthead invisible, stops the scanner and notifies the view model.
     */
    override fun becomeInvisibleToUserHandleByMenu() {
        headerCoordinator.detach()
        mastheadView.apply {
            lifecycle.becomeInvisibleToUser()
        }
        viewabilityScanner?.stopTracking()
        flyerCrossellViewModel.becomeInvisibleToUser()
    }

    override fun becomeVisibleToUserHandleByMenu() {
        // The session payload is updated before the view model is told it is visible. This step is
        // skipped when there is no flyer, and the cached retailer and category may be null.
        flyer?.let {
            flyerCrossellViewModel.updateSessionPayload(it, retailer, retailerCategory)
        }
        headerCoordinator.attach()
        mastheadView.apply {
            lifecycle.becomeVisibleToUser()
        }
        flyerCrossellViewModel.becomeVisibleToUser(impressionIdentifier)
        // Tracking starts only after the view model has received the impression identifier read
        // from the arguments.
        startViewability()
    }

    /**
     * Throws a NullPointerException outside the window from onCreateView to onDestroyView.
     */
    private fun getBinding(): FragmentFlyerCrossellBinding = binding!!

    companion object {
        private const val EXTRA_FLYER = "extraFlyer"
        private const val EXTRA_CATEGORY = "extraCategory"
        private const val EXTRA_SOURCE = "BaseTrackableFragment.extraSource"

        /**
         * Stores the flyer and category under the same keys that onSaveInstanceState uses, so
         * restoreArguments reads both sources the same way. The source is fixed to ViewerIdf and
         * is read back by impressionIdentifier.
         */
        fun newInstance(flyer: Flyer, category: Category) =
            FlyerCrossSellFragment().apply {
                val bundle = Bundle().apply {
                    putParcelable(EXTRA_FLYER, flyer)
                    putParcelable(EXTRA_CATEGORY, category)
                    putSerializable(
                        EXTRA_SOURCE,
                        ViewerIdf
                    )
                }
                this.arguments = bundle
            }
    }
}

/*
 * Hosts the home tab's grid. The view model loads content through a repository assembled here and
 * publishes a status flow and an action flow, which this fragment renders and routes. The tab's
 * origin reaches the view model as a state flow that starts null and is filtered, so no origin
 * arrives before onCreate reads the arguments. The repository is built lazily the first time the
 * view model is read, and its release is wrapped so that the addon watcher's scope is cancelled
 * with it. View references live from onCreateView to onDestroyView, and viewability tracking
 * follows the tab's visibility calls.
 */
package it.jalvatia.android.ui.mainscreen.highlight.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.playlist.GibGroupRequester
import com.melretec.sftracker.dvc.session.identifiers.HighlightIdf
import dagger.hilt.android.AndroidEntryPoint
import it.jalvatia.android.R
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.data.remote.coroutines.DFPNativeRequestProvider
import it.jalvatia.android.databinding.FragmentFlyerHighlightBinding
import it.jalvatia.android.router.RouterHandler
import it.jalvatia.android.router.RouterHandlerFactory
import it.jalvatia.android.session.CategoriesRepository
import it.jalvatia.android.ui.base.activity.BaseActivity
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView
import it.jalvatia.android.ui.common.layouts.DCRecyclerView
import it.jalvatia.android.ui.common.repositories.coroutines.AllAddonsRequestDispatcherImpl
import it.jalvatia.android.ui.common.repositories.coroutines.CarouselCoroutinesRepositoryImpl
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepositoryImpl
import it.jalvatia.android.ui.common.repositories.coroutines.SectionCarouselRepositoryImpl
import it.jalvatia.android.ui.common.repositories.coroutines.ShoppingPlaylistCoroutinesRepositoryImpl
import it.jalvatia.android.ui.common.repositories.toNativeAdFetchPolicy
import it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibGroupIdsCoroutinesProviderImpl
import it.jalvatia.android.ui.mainscreen.adapter.GridAdapter
import it.jalvatia.android.ui.mainscreen.adapter.GridUtils
import it.jalvatia.android.ui.mainscreen.highlight.data.AdvertisePolicyImpl
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.CategoryContentRepositoryImpl
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.FlyerHighlightRepository
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.FlyerHighlightRepositoryImpl
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.NewHomeContentRepositoryImpl
import it.jalvatia.android.ui.mainscreen.highlight.view.utils.setUpGridLayoutManager
import it.jalvatia.android.ui.mainscreen.highlight.view.utils.setUpRecyclerView
import it.jalvatia.android.ui.mainscreen.highlight.viewmodel.FlyerHighlightViewModel
import it.jalvatia.android.utils.ext.getImpressionIdentifier
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.showToastGenericError
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.utils.viewability.ViewabilityScanner
import it.jalvatia.android.utils.viewability.createFromIdentifier
import javax.inject.Inject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The home (highlight) tab: a grid of the flyers near the current position with the carousels and
 * boxes of its addons. The repositories are built here from the injected factories, since they
 * take this screen's origin, context and callbacks.
 */
@AndroidEntryPoint
class FlyerHighlightFragment : Hilt_FlyerHighlightFragment(), ComposedBaseAdapter.ResourceListener {

    /**
     * Assigned with the other injected factories by FlyerHighlightFragment_MembersInjector; all
     * but factory are read only in createRepository, and reading any lateinit before injection
     * throws.
     */
    @Inject
    lateinit var flyerHighlightRepositoryImplFactory: FlyerHighlightRepositoryImpl.FlyerHighlightRepositoryImplFactory

    @Inject
    lateinit var categoryContentRepositoryImplFactory: CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory

    @Inject
    lateinit var newHomeContentRepositoryImplFactory: NewHomeContentRepositoryImpl.NewHomeContentRepositoryImplFactory

    @Inject
    lateinit var advertisePolicyImplFactory: AdvertisePolicyImpl.AdvertisePolicyImplFactory

    @Inject
    lateinit var nativeAdRepositoryImplFactory: NativeAdRepositoryImpl.NativeAdRepositoryImplFactory

    @Inject
    lateinit var dfpNativeRequestProviderFactory: DFPNativeRequestProvider.DFPNativeRequestProviderFactory

    @Inject
    lateinit var allAddonsRequestDispatcherImplFactory: AllAddonsRequestDispatcherImpl.AllAddonsRequestDispatcherImplFactory

    @Inject
    lateinit var shoppingPlaylistCoroutinesRepositoryImplFactory: ShoppingPlaylistCoroutinesRepositoryImpl.ShoppingPlaylistCoroutinesRepositoryImplFactory

    @Inject
    lateinit var flyerGibGroupIdsCoroutinesProviderImplFactory: FlyerGibGroupIdsCoroutinesProviderImpl.FlyerGibGroupIdsCoroutinesProviderImplFactory

    @Inject
    lateinit var carouselCoroutinesRepositoryImplFactory: CarouselCoroutinesRepositoryImpl.CarouselCoroutinesRepositoryImplFactory

    @Inject
    lateinit var sectionCarouselRepositoryImplFactory: SectionCarouselRepositoryImpl.SectionCarouselRepositoryImplFactory

    @Inject
    lateinit var factory: FlyerHighlightViewModel.HighlightFactory

    /**
     * Nulled in onDestroyView so the fragment holds no views while it has none; getBinding
     * enforces this.
     */
    private var binding: FragmentFlyerHighlightBinding? = null

    private var gridAdapter: GridAdapter? = null

    private var viewabilityScanner: ViewabilityScanner? = null

    /**
     * Where the tab was opened from: the arguments first, then each updateOrigin.
     */
    private val origin = MutableStateFlow<ImpressionIdentifier?>(null)

    /**
     * requireContext means the first read must happen while attached; it is read only when a Click
     * action is collected.
     */
    private val routerHandler: RouterHandler by lazy {
        RouterHandlerFactory().get(requireContext())
    }

    /**
     * Built on first read, in onViewCreated, once the fragment is attached.
     */
    private val flyerHighlightRepository: FlyerHighlightRepository by lazy { createRepository() }

    /**
     * The first read evaluates provideFactory's arguments, which reads flyerHighlightRepository
     * and so runs createRepository; filterNotNull hides the initial null origin.
     */
    private val viewModel: FlyerHighlightViewModel by viewModels {
        FlyerHighlightViewModel.provideFactory(
            factory,
            origin.filterNotNull(),
            flyerHighlightRepository,
            this
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments outlive fragment recreation, so a recreated fragment starts again from the
        // argument origin, not from a later updateOrigin.
        origin.value = readSource(arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFlyerHighlightBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set up first so that the first Content status has an adapter to fill instead of being
        // dropped by the null-safe call.
        setUpAdapter()
        emptyStateView.setOnRetryListener { viewModel.load() }
        observeStatusView()
        observeActionViews()
        viewModel.load()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops tracking before the recycler it scans is released with the binding.
        viewabilityScanner?.stopTracking()
        viewabilityScanner = null
        gridAdapter = null
        binding = null
    }

    override fun becomeVisibleToUser() {
        super.becomeVisibleToUser()
        viewModel.becomeVisibleToUser()
        // A null scanner before the view exists makes this a no-op; without a highlight category
        // the id sent is -1.
        viewabilityScanner?.startTracking(
            createFromIdentifier(HighlightIdf, CategoriesRepository.get().highlightCategory?.id ?: -1, -1)
        )
    }

    override fun becomeInvisibleToUser() {
        super.becomeInvisibleToUser()
        viewabilityScanner?.stopTracking()
        viewModel.becomeInvisibleToUser()
    }

    override fun updateOrigin(identifier: ImpressionIdentifier) {
        // A StateFlow skips a value equal to the current one, so repeating the same origin reaches
        // the view model only once.
        origin.value = identifier
    }

    /**
     * Clicks only reach the view model, which answers through actionViewFlow, handled in
     * observeActionViews.
     */
    override fun onClick(resource: IGenericResource?) {
        viewModel.onClick(resource)
    }

    override fun onLongClick(resource: IGenericResource?) {
        viewModel.onLongPress(resource)
    }

    /**
     * The repository lives as long as the view model, so it gets the application context.
     */
    private fun createRepository(): FlyerHighlightRepository {
        val context = requireContext().applicationContext
        val highlightCategory = CategoriesRepository.get().highlightCategory
        // The one policy feeds both the native ad fetch policy and the category content
        // repository, so both get the same HighlightIdf policy.
        val advertisePolicy = advertisePolicyImplFactory.create(HighlightIdf)
        val nativeAdRepository = nativeAdRepositoryImplFactory.create(
            advertisePolicy.toNativeAdFetchPolicy(),
            dfpNativeRequestProviderFactory.create(context, highlightCategory)
        )
        val shoppingRepository = shoppingPlaylistCoroutinesRepositoryImplFactory.create(
            flyerGibGroupIdsCoroutinesProviderImplFactory.create(context, GibGroupRequester.HIGHLIGHT)
        )
        // The first callback reads viewModel only when it runs, since this method itself runs
        // while viewModel is being created; the second callback does nothing.
        val requestDispatcher = allAddonsRequestDispatcherImplFactory.create(
            { viewModel.load() },
            {},
            shoppingRepository,
            carouselCoroutinesRepositoryImplFactory.create(HighlightIdf),
            sectionCarouselRepositoryImplFactory.create(HighlightIdf)
        )
        // Watched as long as the view model keeps the repository, past a recreated fragment.
        val addonScope = MainScope()
        // Starts watching addon changes right away in a scope of its own; only releaseResources on
        // the returned wrapper cancels it.
        requestDispatcher.observeAddonChanges(addonScope)
        // Both content repositories receive the same dispatcher instance.
        val repository = flyerHighlightRepositoryImplFactory.create(
            categoryContentRepositoryImplFactory.create(advertisePolicy, nativeAdRepository, requestDispatcher),
            newHomeContentRepositoryImplFactory.create(requestDispatcher)
        )
        // Delegates every member to the built repository except releaseResources, which first
        // cancels addonScope and then releases the inner repository.
        return object : FlyerHighlightRepository by repository {
            override fun releaseResources() {
                addonScope.cancel()
                repository.releaseResources()
            }
        }
    }

    private fun setUpAdapter() {
        val context = requireContext()
        // Glide.with(this) ties image loads to this fragment's lifecycle.
        gridAdapter = GridUtils.createGridAdapter(recyclerView, this, Glide.with(this)).also {
            recyclerView.setUpRecyclerView(setUpGridLayoutManager(context, it), it, context)
            viewabilityScanner = ViewabilityScanner(recyclerView).apply { setAdapter(it) }
            // The adapter's observer follows the view's lifecycle rather than the fragment's, so
            // it ends with the view.
            viewLifecycleOwner.lifecycle.addObserver(it.lifecycle)
        }
    }

    private fun observeStatusView() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted on the next
            // start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.statusViewFlow.collect { status ->
                    when (status) {
                        is FlyerHighlightViewModel.StatusView.Content -> {
                            gridAdapter?.updateItems(status.resources)
                            emptyStateView.gone()
                            loadingView.gone()
                            recyclerView.visible()
                        }
                        FlyerHighlightViewModel.StatusView.Loading -> {
                            emptyStateView.gone()
                            recyclerView.gone()
                            loadingView.visible()
                        }
                        is FlyerHighlightViewModel.StatusView.Error -> {
                            // Error reuses the empty-state view with the error type and a fixed
                            // flyers message.
                            emptyStateView.setEmptyState(status.type)
                            emptyStateView.setEmptyMessage(getString(R.string.empty_message_flyers))
                            recyclerView.gone()
                            loadingView.gone()
                            emptyStateView.visible()
                        }
                    }
                }
            }
        }
    }

    private fun observeActionViews() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Not gated on STARTED: actions are handled from view creation until the view
            // lifecycle is destroyed, including while stopped.
            viewModel.actionViewFlow.collect { action ->
                when (action) {
                    is FlyerHighlightViewModel.ActionView.Click -> routerHandler.openRoute(
                        requireContext(),
                        action.resource,
                        action.source,
                        CategoriesRepository.get().highlightCategory?.id ?: -1,
                        lifecycleScope
                    )
                    is FlyerHighlightViewModel.ActionView.LongPress ->
                        (activity as? BaseActivity)?.openBottomSheetForResource(recyclerView, action.resource)
                    // context?. turns the toast into a no-op when the fragment is detached.
                    FlyerHighlightViewModel.ActionView.ErrorAction -> context?.showToastGenericError()
                }
            }
        }
    }

    private fun readSource(bundle: Bundle?): ImpressionIdentifier {
        val source = bundle?.let {
            // API 33 added the typed getSerializable; older versions use the deprecated one, and
            // as? gives null for a wrong type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(EXTRA_SOURCE, ImpressionIdentifier::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(EXTRA_SOURCE) as? ImpressionIdentifier
            }
        }
        // getImpressionIdentifier turns the nullable value, which is null with no arguments or no
        // extra, into the non-null origin.
        return source.getImpressionIdentifier()
    }

    /**
     * These getters throw through getBinding outside the view's lifetime.
     */
    private val recyclerView: DCRecyclerView
        get() = getBinding().recyclerView

    private val emptyStateView: EmptyStateView
        get() = getBinding().gridviewLayoutError

    private val loadingView: FrameLayout
        get() = getBinding().gridviewLayoutLoading.loadingLayout

    /**
     * Throws before onCreateView and after onDestroyView.
     */
    private fun getBinding(): FragmentFlyerHighlightBinding = binding!!

    companion object {
        /**
         * Written by newInstance and read by readSource; both must use this same key.
         */
        private const val EXTRA_SOURCE = "BaseTrackableFragment.extraSource"

        fun newInstance(source: ImpressionIdentifier): FlyerHighlightFragment =
            FlyerHighlightFragment().apply {
                arguments = Bundle().apply { putSerializable(EXTRA_SOURCE, source) }
            }
    }
}

/*
 * Shows one category's flyers in a grid. The category and the impression source come from the
 * arguments that newInstance sets. The view model is built on first access from the injected
 * factory, a MutableStateFlow holding the source, and a content repository assembled from the
 * injected factories. While the view is started it collects the view model's status and action
 * flows: it draws the loading, message and grid states and routes clicks. It asks for a load only
 * when there is no saved state. The base class's visibility callbacks start and end the view
 * model's session.
 */
package it.jalvatia.android.ui.flyerbycategory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.playlist.GibGroupRequester
import com.melretec.sftracker.dvc.session.identifiers.CategoryIdf
import it.jalvatia.android.R
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.data.remote.coroutines.DFPNativeRequestProvider
import it.jalvatia.android.databinding.FragmentContentGridBinding
import it.jalvatia.android.router.RouterHandlerFactory
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.common.repositories.coroutines.AllAddonsRequestDispatcherImpl
import it.jalvatia.android.ui.common.repositories.coroutines.CarouselCoroutinesRepositoryImpl
import it.jalvatia.android.ui.common.repositories.coroutines.NativeAdRepositoryImpl
import it.jalvatia.android.ui.common.repositories.coroutines.SectionCarouselRepositoryImpl
import it.jalvatia.android.ui.common.repositories.coroutines.ShoppingPlaylistCoroutinesRepositoryImpl
import it.jalvatia.android.ui.common.repositories.toNativeAdFetchPolicy
import it.jalvatia.android.ui.flyerbycategory.viewmodel.FlyersByCategoryViewModel
import it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibGroupIdsCoroutinesProviderImpl
import it.jalvatia.android.ui.mainscreen.adapter.GridAdapter
import it.jalvatia.android.ui.mainscreen.highlight.data.AdvertisePolicyImpl
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.CategoryContentRepositoryImpl
import it.jalvatia.android.ui.mainscreen.highlight.view.utils.setUpGridLayoutManager
import it.jalvatia.android.utils.ext.getImpressionIdentifier
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The flyers of one category in a grid; the content comes from FlyersByCategoryViewModel, built
 * with the repositories the injected factories make for this category.
 */
@Suppress("DEPRECATION")
class FlyersByCategoryFragment : Hilt_FlyersByCategoryFragment(), ComposedBaseAdapter.ResourceListener {

    /**
     * The Hilt base sets these fields during onAttach. createContentRepository reads them when the
     * view model is first created, so viewModel must not be read before attach.
     */
    @Inject
    lateinit var categoryContentRepositoryImplFactory: CategoryContentRepositoryImpl.CategoryContentRepositoryImplFactory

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

    /**
     * The assisted factory passed to FlyersByCategoryViewModel.provideFactory together with the
     * origin flow and the content repository.
     */
    @Inject
    lateinit var factory: FlyersByCategoryViewModel.FlyersByCategoryFactory

    /**
     * Null when the fragment has no arguments or the category was null; load then gets null, and
     * routing uses the id -1.
     */
    private val category: Category? by lazy { arguments?.getParcelable(EXTRA_CATEGORY) }

    /**
     * A missing extra, or one that is not an ImpressionIdentifier, reaches getImpressionIdentifier
     * as null.
     */
    private val source: ImpressionIdentifier by lazy {
        (arguments?.getSerializable(EXTRA_SOURCE) as? ImpressionIdentifier).getImpressionIdentifier()
    }

    /**
     * Created once per fragment instance from the source and passed to the view model as its
     * origin flow.
     */
    private val originFlow by lazy { MutableStateFlow(source) }

    /**
     * The factory lambda runs only when no view model exists yet for this owner. After a
     * configuration change the stored view model comes back, and createContentRepository is not
     * called again.
     */
    private val viewModel: FlyersByCategoryViewModel by viewModels {
        FlyersByCategoryViewModel.provideFactory(factory, originFlow, createContentRepository())
    }

    /**
     * Both are cleared in onDestroyView, so the fragment keeps no views between onDestroyView and
     * a new onCreateView.
     */
    private var binding: FragmentContentGridBinding? = null
    private var gridAdapter: GridAdapter? = null

    private val routerHandler by lazy { RouterHandlerFactory().get(requireContext()) }

    /**
     * Builds the content pipeline for this category. One advertise policy feeds both the native-ad
     * repository and the content repository. The request dispatcher wraps the shopping playlist,
     * carousel and section carousel repositories. Everything is keyed by CategoryIdf, and the
     * application context is used rather than the fragment's.
     */
    private fun createContentRepository(): CategoryContentRepositoryImpl {
        val advertisePolicy = advertisePolicyImplFactory.create(CategoryIdf)
        val nativeAdRepository = nativeAdRepositoryImplFactory.create(
            advertisePolicy.toNativeAdFetchPolicy(),
            dfpNativeRequestProviderFactory.create(requireContext().applicationContext, category)
        )
        // The first callback reloads through viewModel, so it can only run after the view model
        // exists; the second callback does nothing.
        val requestDispatcher = allAddonsRequestDispatcherImplFactory.create(
            { viewModel.reload() },
            {},
            shoppingPlaylistCoroutinesRepositoryImplFactory.create(
                flyerGibGroupIdsCoroutinesProviderImplFactory.create(requireContext().applicationContext, GibGroupRequester.CATEGORY)
            ),
            carouselCoroutinesRepositoryImplFactory.create(CategoryIdf),
            sectionCarouselRepositoryImplFactory.create(CategoryIdf)
        )
        return categoryContentRepositoryImplFactory.create(advertisePolicy, nativeAdRepository, requestDispatcher)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContentGridBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val safeBinding = binding ?: return
        // The adapter is created first because setUpGridLayoutManager takes it as an argument.
        gridAdapter = GridAdapter(safeBinding.contentRecycler, this, Glide.with(this)).also { adapter ->
            safeBinding.contentRecycler.layoutManager = setUpGridLayoutManager(requireContext(), adapter)
            safeBinding.contentRecycler.adapter = adapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors start when the view reaches STARTED, are cancelled on STOPPED, and
            // start again on each later start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.statusViewFlow.collect(::showStatus) }
                launch { viewModel.actionViewFlow.collect(::onAction) }
            }
        }
        // Only the first creation requests a load; a recreated view relies on what the view model
        // already holds.
        if (savedInstanceState == null) {
            viewModel.load(category)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter and binding are dropped with the view. This is why showStatus checks binding
        // for null and calls gridAdapter through ?.
        gridAdapter = null
        binding = null
    }

    override fun becomeVisibleToUser() {
        super.becomeVisibleToUser()
        // The session follows the base class's visibility callbacks, not the view lifecycle.
        viewModel.startSession()
    }

    override fun becomeInvisibleToUser() {
        super.becomeInvisibleToUser()
        viewModel.endSession()
    }

    /**
     * Navigation is not done here; onAction handles the ActionView.Click values collected from
     * actionViewFlow.
     */
    override fun onClick(resource: IGenericResource?) = viewModel.onClick(resource)

    override fun onLongClick(resource: IGenericResource?) {}

    /**
     * Each status sets the spinner, the message and the grid in one pass.
     */
    private fun showStatus(status: FlyersByCategoryViewModel.StatusView) {
        val safeBinding = binding ?: return
        safeBinding.contentLoading.visibility = if (status is FlyersByCategoryViewModel.StatusView.Loading) View.VISIBLE else View.GONE
        // NoConnection and Error show their own strings, and Loading shows none. Content shows the
        // empty text only when its list is empty. For example, Content with zero resources shows
        // content_grid_empty and still passes the empty list to the adapter.
        val message = when (status) {
            FlyersByCategoryViewModel.StatusView.NoConnection -> R.string.content_grid_no_connection
            FlyersByCategoryViewModel.StatusView.Error -> R.string.content_grid_error
            is FlyersByCategoryViewModel.StatusView.Content -> if (status.resources.isEmpty()) R.string.content_grid_empty else null
            FlyersByCategoryViewModel.StatusView.Loading -> null
        }
        safeBinding.contentMessage.visibility = if (message != null) View.VISIBLE else View.GONE
        // setText runs only when there is a message; a hidden message keeps its previous text.
        message?.let { safeBinding.contentMessage.setText(it) }
        // Only Content replaces the grid. During Loading, NoConnection or Error the adapter keeps
        // its previous items.
        if (status is FlyersByCategoryViewModel.StatusView.Content) {
            gridAdapter?.updateItems(status.resources)
        }
    }

    private fun onAction(action: FlyersByCategoryViewModel.ActionView) {
        // Click is the only action handled. The route gets the category id, or -1 when there is no
        // category, and runs in the view's lifecycle scope.
        when (action) {
            is FlyersByCategoryViewModel.ActionView.Click -> routerHandler.openRoute(
                requireContext(),
                action.resource,
                action.source,
                category?.id ?: -1,
                viewLifecycleOwner.lifecycleScope
            )
        }
    }

    companion object {
        /**
         * These keys are only read back by the lazy category and source properties above.
         */
        private const val EXTRA_CATEGORY = "FlyersByCategoryFragment.EXTRA_CATEGORY"
        private const val EXTRA_SOURCE = "FlyersByCategoryFragment.EXTRA_SOURCE"

        /**
         * The arguments must be in place before the fragment is used, because category and source
         * are read from them lazily on first access.
         */
        fun newInstance(category: Category?, source: ImpressionIdentifier) = FlyersByCategoryFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_CATEGORY, category)
                putSerializable(EXTRA_SOURCE, source)
            }
        }
    }
}

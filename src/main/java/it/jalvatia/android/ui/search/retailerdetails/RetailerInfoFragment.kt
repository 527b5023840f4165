/*
 * Shows the offers tab. onAttach, after Hilt injection in the superclass, takes the host as
 * RetailerDetailSessionListener. onViewCreated sets up the grid, collects the view model's status
 * and action flows while started, and asks the view model to load. The view model is built lazily
 * from the injected factories, with createContentRepository assembling its repository chain.
 * Status updates drive the spinner, the message and the grid items, and click actions open routes
 * through the router handler.
 */
package it.jalvatia.android.ui.search.retailerdetails

import android.content.Context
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
import com.melretec.sftracker.dvc.session.identifiers.RetailerDetailsIdf
import it.jalvatia.android.R
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.databinding.FragmentContentGridBinding
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.router.RouterHandlerFactory
import it.jalvatia.android.ui.common.adapters.recycler.composedbased.ComposedBaseAdapter
import it.jalvatia.android.ui.common.repositories.coroutines.AllAddonsRequestDispatcherImpl
import it.jalvatia.android.ui.common.repositories.coroutines.CarouselCoroutinesRepositoryImpl
import it.jalvatia.android.ui.common.repositories.coroutines.SectionCarouselRepositoryImpl
import it.jalvatia.android.ui.common.repositories.coroutines.ShoppingPlaylistCoroutinesRepositoryImpl
import it.jalvatia.android.ui.flyergibs.coroutines.FlyerGibGroupIdsCoroutinesProviderImpl
import it.jalvatia.android.ui.mainscreen.adapter.GridAdapter
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.RetailerContentRepository
import it.jalvatia.android.ui.mainscreen.highlight.view.utils.setUpGridLayoutManager
import it.jalvatia.android.ui.search.retailerdetails.viewmodel.RetailerDetailsViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The offers tab of the retailer details: the retailer's content in a grid, from
 * RetailerDetailsViewModel. The host activity must implement RetailerDetailSessionListener.
 */
@Suppress("DEPRECATION")
class RetailerInfoFragment : Hilt_RetailerInfoFragment(), ComposedBaseAdapter.ResourceListener {

    /**
     * Every injected factory is set by the superclass's onAttach, which runs before this class's
     * onAttach body, so all are ready before the view model is first built.
     */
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
    lateinit var retailerContentRepositoryFactory: RetailerContentRepository.RetailerContentRepositoryImplFactory

    @Inject
    lateinit var factory: RetailerDetailsViewModel.RetailerDetailsFactory

    /**
     * Set on attach and cleared on detach. The view model receives it once, when it is first
     * built.
     */
    private var sessionListener: RetailerDetailSessionListener? = null

    /**
     * Read once from the arguments written by newInstance; it may be null.
     */
    private val retailer: Retailer? by lazy { arguments?.getParcelable(EXTRA_RETAILER) }

    /**
     * The factory lambda runs on first access, in onViewCreated, and requireNotNull throws if the
     * fragment is not attached then. The view model outlives view recreation, so later views reuse
     * the same instance.
     */
    private val viewModel: RetailerDetailsViewModel by viewModels {
        RetailerDetailsViewModel.provideFactory(
            factory,
            retailer,
            createContentRepository(),
            requireNotNull(sessionListener),
            this
        )
    }

    private var binding: FragmentContentGridBinding? = null
    private var gridAdapter: GridAdapter? = null

    private val routerHandler by lazy { RouterHandlerFactory().get(requireContext()) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener fails here at attach, not later when the
        // view model is built.
        sessionListener = context as? RetailerDetailSessionListener ?: throw UnsupportedOperationException(
            "The activity must implement RetailerDetailSessionListener"
        )
    }

    /**
     * Assembled once, inside the view model factory. The dispatcher's first callback calls
     * viewModel.load() and its second does nothing. Playlist products are requested under
     * GibGroupRequester.RETAILER_DETAILS with the application context, and both carousel
     * repositories are tagged RetailerDetailsIdf.
     */
    private fun createContentRepository(): RetailerContentRepository =
        retailerContentRepositoryFactory.create(
            allAddonsRequestDispatcherImplFactory.create(
                { viewModel.load() },
                {},
                shoppingPlaylistCoroutinesRepositoryImplFactory.create(
                    flyerGibGroupIdsCoroutinesProviderImplFactory.create(requireContext().applicationContext, GibGroupRequester.RETAILER_DETAILS)
                ),
                carouselCoroutinesRepositoryImplFactory.create(RetailerDetailsIdf),
                sectionCarouselRepositoryImplFactory.create(RetailerDetailsIdf)
            )
        )

    /**
     * The binding is kept so later callbacks can reach the views; onDestroyView clears it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentContentGridBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding there is no view to set up.
        val safeBinding = binding ?: return
        // The same adapter goes to the layout manager setup and to the recycler.
        gridAdapter = GridAdapter(safeBinding.contentRecycler, this, Glide.with(this)).also { adapter ->
            safeBinding.contentRecycler.layoutManager = setUpGridLayoutManager(requireContext(), adapter)
            safeBinding.contentRecycler.adapter = adapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return. Each flow
            // has its own child coroutine, because collect suspends and would otherwise block the
            // other flow.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.statusViewFlow.collect(::showStatus) }
                launch { viewModel.actionViewFlow.collect(::onAction) }
            }
        }
        // Runs on every view creation, including a view rebuilt from the back stack, and always on
        // the same view model.
        viewModel.load()
    }

    override fun onDestroyView() {
        // Dropping both references lets the destroyed views be freed; showStatus returns early
        // while binding is null.
        super.onDestroyView()
        gridAdapter = null
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        sessionListener = null
    }

    /**
     * Forwarded to the view model after the superclass handles it; the same holds for becoming
     * invisible.
     */
    override fun becomeVisibleToUser() {
        super.becomeVisibleToUser()
        viewModel.onBecomeVisible()
    }

    override fun becomeInvisibleToUser() {
        super.becomeInvisibleToUser()
        viewModel.onBecomeInvisible()
    }

    /**
     * Clicks are passed on with RetailerDetailsIdf as their source.
     */
    override fun onClick(resource: IGenericResource?) = viewModel.onClick(resource, RetailerDetailsIdf)

    override fun onLongClick(resource: IGenericResource?) = viewModel.onLongPress(resource)

    /**
     * Each status sets the spinner, the message and, for Content, the grid. Example: Error hides
     * the spinner, shows content_grid_error and leaves the grid items as they were. Content hides
     * both spinner and message and replaces the items.
     */
    private fun showStatus(status: RetailerDetailsViewModel.StatusView) {
        val safeBinding = binding ?: return
        safeBinding.contentLoading.visibility = if (status is RetailerDetailsViewModel.StatusView.Loading) View.VISIBLE else View.GONE
        val message = when (status) {
            RetailerDetailsViewModel.StatusView.NoConnection -> R.string.content_grid_no_connection
            RetailerDetailsViewModel.StatusView.Error -> R.string.content_grid_error
            else -> null
        }
        safeBinding.contentMessage.visibility = if (message != null) View.VISIBLE else View.GONE
        message?.let { safeBinding.contentMessage.setText(it) }
        if (status is RetailerDetailsViewModel.StatusView.Content) {
            gridAdapter?.updateItems(status.resources)
        }
    }

    /**
     * Only clicks act: the route opens with the action's resource and source, scoped to the view's
     * lifecycle. Long presses and error actions are ignored.
     */
    private fun onAction(action: RetailerDetailsViewModel.ActionView) {
        when (action) {
            is RetailerDetailsViewModel.ActionView.Click -> routerHandler.openRoute(
                requireContext(),
                action.resource,
                action.source,
                -1,
                viewLifecycleOwner.lifecycleScope
            )
            is RetailerDetailsViewModel.ActionView.LongPress -> Unit
            RetailerDetailsViewModel.ActionView.ErrorAction -> Unit
        }
    }

    companion object {
        private const val EXTRA_RETAILER = "RetailerInfoFragment.EXTRA_RETAILER"
        private const val EXTRA_SOURCE = "BaseSessionFragment.extraSource"

        /**
         * Both values go into the arguments, so they survive recreation; the retailer property
         * reads the retailer back.
         */
        fun newInstance(retailer: Retailer?, source: ImpressionIdentifier? = null) = RetailerInfoFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_RETAILER, retailer)
                putSerializable(EXTRA_SOURCE, source)
            }
        }
    }
}

/*
 * Shows the product results of a search for the source given in the fragment arguments. onCreate
 * builds a fragment-scoped view model from the flows and flags of the activity-scoped shared view
 * model. onViewCreated sets up the list, starts collecting result states and filter-button
 * actions, and then asks the view model for results. Each result state switches the screen between
 * the loading view, the list and the error empty state. Item clicks go to both view models or open
 * a flyer, and the binding exists only between onCreateView and onDestroyView.
 */
package it.jalvatia.android.ui.search.fragments.productsresults

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.SearchDominationShowAllIdf
import it.jalvatia.android.R
import it.jalvatia.android.databinding.FragmentSearchProductsResultsBinding
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.ui.base.fragment.BaseSessionFragment
import it.jalvatia.android.ui.common.customviews.DCLoadingView
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView
import it.jalvatia.android.ui.common.layouts.DCRecyclerView
import it.jalvatia.android.ui.search.adapter.SearchAdapter
import it.jalvatia.android.ui.search.fragments.productsresults.viewmodel.SearchProductsResultsViewModel
import it.jalvatia.android.ui.search.fragments.productsresults.viewmodel.SearchProductsResultsViewModel.ButtonFiltersAction
import it.jalvatia.android.ui.search.fragments.productsresults.viewmodel.SearchProductsResultsViewModel.SearchProductsResults
import it.jalvatia.android.ui.search.fragments.productsresults.viewmodel.SearchProductsResultsViewModelFactory
import it.jalvatia.android.ui.search.itemdecoration.SearchItemDecoration
import it.jalvatia.android.ui.search.repository.SearchItem
import it.jalvatia.android.ui.search.repository.SearchItems
import it.jalvatia.android.ui.search.viewmodel.SearchSharedViewModel
import it.jalvatia.android.utils.coroutines.getDefaultExceptionHandler
import it.jalvatia.android.utils.ext.gone
import it.jalvatia.android.utils.ext.visible
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import kotlinx.coroutines.launch

class SearchProductsResultsFragment : BaseSessionFragment(), OnClickFavoriteListener {
    /**
     * Null outside the view's lifetime, so requireBinding throws if it is read before onCreateView
     * or after onDestroyView.
     */
    private var binding: FragmentSearchProductsResultsBinding? = null

    private val requireBinding: FragmentSearchProductsResultsBinding
        get() = binding!!

    /**
     * Scoped to the host activity, so it outlives this fragment and is shared with whatever else
     * uses that activity's view model.
     */
    private val sharedViewModel: SearchSharedViewModel by activityViewModels()

    /**
     * Assigned in onCreate, so any earlier access throws an uninitialized-property error.
     */
    lateinit var viewModel: SearchProductsResultsViewModel

    /**
     * This and the following view properties are resolved through requireBinding on first access
     * and then cached, so the first access must happen while the view exists.
     */
    private val filtersButtonContainer: AppBarLayout by lazy {
        requireBinding.searchProductsResultsLayout.filtersButtonContainer
    }

    private val loadingLayout: DCLoadingView by lazy {
        requireBinding.searchProductsResultsLayout.loading
    }

    private val emptyStateView: EmptyStateView by lazy {
        requireBinding.searchProductsResultsLayout.searchProductsResultsEmptyState
    }

    private val filterButton: AppCompatButton by lazy {
        requireBinding.searchProductsResultsLayout.filtersButton
    }

    /**
     * Built on first use in setupRecyclerView. The fragment itself is the favorite listener, so
     * favorite taps arrive in clickFavorite.
     */
    private val adapter: SearchAdapter by lazy {
        SearchAdapter(
            onClickItem = createItemClickHandler(),
            requestManager = Glide.with(this),
            onClickFavorite = this
        )
    }

    private val resultsRecyclerView: DCRecyclerView by lazy {
        requireBinding.searchProductsResultsLayout.searchProductsResultsRecyclerView
    }

    /**
     * Read once from the arguments. It uses the typed getParcelable on API 33 and later, and the
     * deprecated call with a safe cast on older versions. It is null when there are no arguments
     * or the stored value is not a ProductResultSource.
     */
    private val productResultSource: ProductResultSource? by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PRODUCT_RESULT_SOURCE_ARGUMENT, ProductResultSource::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(PRODUCT_RESULT_SOURCE_ARGUMENT) as? ProductResultSource
            }
        }
    }

    private val viewerRouter: ViewerRouterImpl by lazy {
        ViewerRouterImpl(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before any view exists, because the view setup and
        // getSessionEventsListener all read it.
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentSearchProductsResultsBinding.inflate(inflater, container, false).apply {
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list and both collectors are set up before loadResults is called. Because this runs
        // on every view creation, results are requested again whenever the view is recreated.
        setupRecyclerView(resultsRecyclerView)
        observeResources()
        observeButtonFilterActions()
        viewModel.loadResults()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared view model outlives this fragment, so its active filters are reset when the
        // fragment is destroyed.
        sharedViewModel.resetActiveFilters()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both the framework home id and the app's own home id end the screen. The method returns
        // true for every item, so any selected item counts as handled.
        if (item.itemId == android.R.id.home || item.itemId == R.id.home) {
            viewModel.onItemOptionSelected()
            activity?.finish()
        }
        return true
    }

    override fun onBackClicked() {
        // Runs BaseSessionFragment's own back handling first, then lets the view model react.
        super<BaseSessionFragment>.onBackClicked()
        viewModel.onBackClicked()
    }

    /**
     * Session events are delivered to the view model, so this must only be called after onCreate.
     */
    override fun getSessionEventsListener(): SessionEventListener = viewModel

    /**
     * Initializes the viewModel
     * */
    private fun initViewModel() {
        // The factory receives the shared filter and clear-button flows, the parsed source, and a
        // callback that forwards activity actions to the shared view model.
        val productsResultsViewModelFactory = SearchProductsResultsViewModelFactory(
            activeFiltersFlow = sharedViewModel.activeFiltersFlow,
            clearButtonFlow = sharedViewModel.clearButtonClickedFlow,
            productResultSource = productResultSource,
            isSearchDominationEnabled = sharedViewModel.isDominationEnabled,
            setActivityAction = { action ->
                sharedViewModel.setSearchActivityAction(action)
            }
        )
        // Scoped to this fragment, so the same instance is returned across configuration changes
        // and the factory is only used when none exists yet.
        viewModel = ViewModelProvider(
            owner = this,
            factory = productsResultsViewModelFactory
        )[SearchProductsResultsViewModel::class.java]
    }

    private fun setupRecyclerView(rv: RecyclerView): RecyclerView = with(rv) {
        adapter = this@SearchProductsResultsFragment.adapter
        setHasFixedSize(true)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false).apply {
            // Child views are returned to the recycled pool when the list is detached from the
            // window.
            recycleChildrenOnDetach = true
        }
        addItemDecoration(SearchItemDecoration(context = rv.context))
        rv
    }

    /**
     * Shows the error view
     */
    private fun showError() {
        loadingLayout.gone()
        resultsRecyclerView.gone()
        emptyStateView.setEmptyState(EmptyStateHelper.EmptyStateType.EMPTY_STATE_API_ERROR)
        // The retry listener is set again each time the error is shown, and it asks the view model
        // to reload.
        emptyStateView.setOnRetryListener(object : EmptyStateView.OnRetryClickListener {
            override fun onRetryClick(v: View) {
                viewModel.retry()
            }
        })
        emptyStateView.visible()
    }

    /**
     * Shows an error message when saving a favorite fails
     * */
    private fun showFavoriteError() {
        // Without an attached context no toast is shown.
        context?.let {
            Toast.makeText(it, R.string.item_favorite_save_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Displays the filter button
     * */
    private fun showFilterButton() {
        // Returning early keeps a count label that updateFilterButtonText may already have set,
        // because the code below would reset the text to the plain label.
        if (filterButton.visibility == View.VISIBLE) { return }
        with(filterButton) {
            text = resources.getString(R.string.search_filters_button)
            setOnClickListener { viewModel.onFilterButtonClicked() }
            visible()
        }
    }

    /**
     * Shows a loading view
     */
    private fun showLoading() {
        loadingLayout.visible()
        emptyStateView.gone()
        resultsRecyclerView.gone()
    }

    /**
     * Shows the search results
     *
     * @param resources the results to show
     */
    private fun showResults(resources: List<SearchItems>, isFilterUpdate: Boolean) {
        loadingLayout.gone()
        emptyStateView.gone()
        adapter.updateItems(resources)
        resultsRecyclerView.visible()
        // After a filter change the list scrolls back to the top and the app bar is expanded, so
        // the filter button is in view again.
        if (isFilterUpdate) {
            resultsRecyclerView.smoothScrollToPosition(0)
            filtersButtonContainer.setExpanded(true)
        }
    }

    /**
     * Updates the text of the filter button
     * */
    private fun updateFilterButtonText(activeFilters: Int) {
        // For example, 0 gives the plain label, while 3 formats the count string with "3".
        filterButton.text = if (activeFilters == 0) {
            resources.getString(R.string.search_filters_button)
        } else {
            resources.getString(R.string.search_filters_button_count, activeFilters.toString())
        }
    }

    /**
     * Creates the callback used when the user clicks on a [SearchItems] of type
     * [SearchItem.ResultProduct], [SearchItem.SharedCategoryItem] or [SearchItem.ShowAllSponsoredProducts].
     *
     * @return a lambda handling the clicked item
     */
    private fun createItemClickHandler(): (SearchItems) -> Unit {
        return {
            // Only these three item types are handled; a click on any other item does nothing.
            when (it) {
                is SearchItem.ResultProduct -> {
                    viewModel.onClickResult()
                    sharedViewModel.onSearchItemSelected(it)
                }
                is SearchItem.SharedCategoryItem -> {
                    val category = it.sharedCategory
                    // Builds a shared-category source from the category's id and name for the view
                    // model.
                    viewModel.onClickSuggestion(ProductResultSource.FromSharedCategory(category.id, category.name))
                    sharedViewModel.onSearchItemSelected(it)
                }
                is SearchItem.ShowAllSponsoredProducts -> {
                    viewModel.onDominationShowAllClicked()
                    // Opens the flyer in the viewer and tags the opening with the domination
                    // show-all identifier.
                    viewerRouter.openFlyer(
                        activityContext = requireContext(),
                        data = it.flyer,
                        impressionIdentifier = SearchDominationShowAllIdf
                    )
                }
            }
        }
    }

    private fun observeButtonFilterActions() {
        // This collector is tied to the fragment's lifecycle, not the view's, so it keeps running
        // while the fragment is stopped and ends only when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.buttonFilterAction.collect { action ->
                when (action) {
                    is ButtonFiltersAction.Show -> showFilterButton()
                    is ButtonFiltersAction.UpdateActiveFilters -> updateFilterButtonText(action.count)
                    is ButtonFiltersAction.SendFiltersButtonClick -> sharedViewModel
                        .onSearchItemSelected(action.filtersButton)
                }
            }
        }
    }

    private fun observeResources() {
        val exceptionHandler = getDefaultExceptionHandler()
        // Collection runs only while the view is at least STARTED. It is restarted on each return
        // to STARTED and cancelled with the view, and uncaught errors go to the default handler.
        viewLifecycleOwner.lifecycleScope.launch(exceptionHandler) {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchProductResults.collect { results ->
                    when(results) {
                        is SearchProductsResults.Loading -> showLoading()
                        is SearchProductsResults.Content -> showResults(results.resources, results.isFilterUpdate)
                        is SearchProductsResults.Error -> showError()
                        // FavoriteError is a single object, so it is matched without a type check.
                        SearchProductsResults.FavoriteError -> showFavoriteError()
                    }
                }
            }
        }
    }

    /**
     * Called by the adapter; the view model handles the favorite change.
     */
    override fun clickFavorite(favoriteDataListener: FavoriteDataListener) {
        viewModel.onFavoriteTap(favoriteDataListener)
    }

    companion object {
        /**
         * The key carries the class name so it is unlikely to clash with other argument keys.
         */
        private const val PRODUCT_RESULT_SOURCE_ARGUMENT = "SearchProductsResultsFragment.productResultSource"
        const val TAG_RESULTS_FRAGMENT = "resultsFragment"

        @JvmStatic
        fun newInstance(source: ImpressionIdentifier?, productResultSource: ProductResultSource) = SearchProductsResultsFragment().apply {
            arguments = Bundle().apply {
                // The source is stored under the base fragment's key only when it is not null.
                source?.let { putSerializable("BaseTrackableFragment.extraSource", it) }
                putParcelable(PRODUCT_RESULT_SOURCE_ARGUMENT, productResultSource)
            }
        }
    }
}

/*
 * Shows search autocomplete suggestions in a list driven by a fragment-scoped view model. That
 * view model is built from the activity-shared view model's query and clear-button flows, and it
 * sends actions back through the shared view model. onCreate builds the view model, and
 * onViewCreated requests search focus, starts collecting the status and query flows, and wires the
 * RecyclerView. Every status emitted is rendered by switching between the loading view, the list
 * and the empty-state view. The two error states put a retry on the empty-state view that leads to
 * the view model's retrySearch, and item clicks are reported to both view models.
 */
package it.jalvatia.android.ui.search.fragments.autocomplete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.melretec.core.sftracker.ImpressionIdentifier

import it.jalvatia.android.R
import it.jalvatia.android.databinding.AutocompleteLayoutBinding
import it.jalvatia.android.sftracker.SessionEventListener
import it.jalvatia.android.ui.base.fragment.BaseSessionFragment
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateHelper
import it.jalvatia.android.ui.common.customviews.emptystate.EmptyStateView
import it.jalvatia.android.ui.search.activity.SearchActivityAction
import it.jalvatia.android.ui.search.adapter.SearchAdapter
import it.jalvatia.android.ui.search.fragments.autocomplete.viewmodel.SearchAutocompleteViewModel
import it.jalvatia.android.ui.search.fragments.autocomplete.viewmodel.SearchAutocompleteViewModelFactory
import it.jalvatia.android.ui.search.fragments.autocomplete.viewmodel.StatusAutocompleteSearchView
import it.jalvatia.android.ui.search.itemdecoration.SearchItemDecoration
import it.jalvatia.android.ui.search.viewmodel.SearchSharedViewModel
import it.jalvatia.android.utils.isOnline

import kotlinx.coroutines.launch

class SearchAutocompleteFragment : BaseSessionFragment() {

    /**
     * Assigned in onCreate. The adapter's click lambda and getSessionEventsListener read it, so
     * neither may run before onCreate.
     */
    private lateinit var viewModel: SearchAutocompleteViewModel
    /**
     * Assigned in onCreateView. The three lazy view properties read it on first access, so they
     * must not be touched before onCreateView.
     */
    private lateinit var binding: AutocompleteLayoutBinding
    /**
     * Obtained with activityViewModels, so it is the same instance the hosting activity and any
     * sibling fragment in that activity get.
     */
    private val sharedViewModel: SearchSharedViewModel by activityViewModels()

    private val loadingView by lazy {
        binding.searchLoadingResults.root
    }

    private val resultsList by lazy {
        binding.searchListByResults
    }

    private val emptyStateView by lazy {
        binding.searchEmptyState
    }

    /**
     * Built on first use. A clicked item is reported to this fragment's view model first, then to
     * the shared one. Glide.with(this) ties image requests to this fragment's lifecycle.
     */
    private val adapter: SearchAdapter by lazy {
        SearchAdapter(
            onSearchItemClick = { searchItem ->
                viewModel.onClickSearchItem(searchItem)
                sharedViewModel.onSearchItemSelected(searchItem)
            },
            glideRequestManger = Glide.with(this)
        )
    }

    companion object {
        /**
         * The source goes into the arguments only when non-null, so a null source leaves that key
         * absent rather than storing null.
         */
        @JvmStatic
        fun newInstance(
            source: ImpressionIdentifier?,
            isFromResults: Boolean
        ): SearchAutocompleteFragment {
            val fragment = SearchAutocompleteFragment()
            val args = Bundle()
            args.putBoolean(EXTRA_IS_FROM_RESULTS, isFromResults)
            if (source != null) {
                args.putSerializable("BaseTrackableFragment.extraSource", source)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Read back in requestSearchFocus. A missing key or missing arguments both yield false.
         */
        const val EXTRA_IS_FROM_RESULTS = "isFromResults"

        const val TAG_AUTOCOMPLETE_FRAGMENT = "autocompleteFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider uses the factory only when no instance exists for this fragment yet.
        // The flows, the flag and the onAction callback handed over here therefore stay bound for
        // the view model's whole lifetime, and onAction routes its actions to the shared view
        // model.
        viewModel = ViewModelProvider(
            this,
            SearchAutocompleteViewModelFactory(
                queryTextFlow = sharedViewModel.queryTextFlow,
                clearButtonClickedFlow = sharedViewModel.clearButtonClickedFlow,
                isDominationEnabled = sharedViewModel.isDominationEnabled,
                onAction = { sharedViewModel.setSearchActivityAction(it) }
            )
        )[SearchAutocompleteViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AutocompleteLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Focus is requested before the collectors start. Both collectors run in lifecycleScope,
        // which belongs to the fragment rather than its view, so they keep collecting until the
        // fragment is destroyed.
        requestSearchFocus()
        observeStatusView()
        observeQuery()
        setupResults()
    }

    private fun requestSearchFocus() {
        // Bundle.getBoolean returns false for an absent key, and the elvis covers null arguments.
        val isFromResults = arguments?.getBoolean(EXTRA_IS_FROM_RESULTS) ?: false
        sharedViewModel.requestFocusOnSearchViewIfNeeded(isFromResults)
    }

    private fun observeQuery(){
        lifecycleScope.launch {
            // Each query value emitted is passed to the adapter, so the adapter holds the latest
            // text alongside the item list.
            viewModel.queryFlow.collect { query ->
                adapter.setQuery(query)
            }
        }
    }

    private fun setupResults() {
        configureRecyclerView(recyclerView = resultsList)
    }

    private fun observeStatusView(){
        lifecycleScope.launch {
            viewModel.statusViewFlow.collect{ status->
                renderStatus(status)
            }
        }
    }

    private fun renderStatus(
        state: StatusAutocompleteSearchView
    ) {
        // Exactly one of the three views ends up visible: the loading view for Loading, the list
        // for Content, NoResults and Init, and the empty-state view for the two error cases.
        when (state) {
            StatusAutocompleteSearchView.Loading -> {
                loadingView.visibility = View.VISIBLE
                resultsList.visibility = View.GONE
                emptyStateView.visibility = View.GONE
            }

            is StatusAutocompleteSearchView.Content -> {
                // The list data is replaced before the list is made visible.
                adapter.notifyListChanged(state.listOfItems)
                emptyStateView.visibility = View.GONE
                resultsList.visibility = View.VISIBLE
                loadingView.visibility = View.GONE
            }

            is StatusAutocompleteSearchView.NoResults -> {
                // A search with no matches does not show an empty-state message. The initial items
                // from the state are shown in the list instead.
                emptyStateView.visibility = View.GONE
                loadingView.visibility = View.GONE
                adapter.notifyListChanged(state.listOfInitItems)
                resultsList.visibility = View.VISIBLE
            }

            StatusAutocompleteSearchView.GenericError -> {
                // Only the empty state is shown; the list and the loading view are hidden.
                showApiErrorState(emptyStateView).visibility = View.VISIBLE
                resultsList.visibility = View.GONE
                loadingView.visibility = View.GONE
            }

            StatusAutocompleteSearchView.ConnectionError -> {
                // Uses the same layout adjustments as the API error, but its retry is gated on
                // connectivity.
                showDisconnectedState(emptyStateView).visibility = View.VISIBLE
                resultsList.visibility = View.GONE
                loadingView.visibility = View.GONE
            }

            is StatusAutocompleteSearchView.Init -> {
                adapter.notifyListChanged(state.listOfInitItems)
                loadingView.visibility = View.GONE
                emptyStateView.visibility = View.GONE
                resultsList.visibility = View.VISIBLE
            }
        }
    }

    private fun configureRecyclerView(recyclerView: RecyclerView) {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The qualified this is needed because inside apply a bare adapter would resolve to
            // the RecyclerView's own property.
            adapter = this@SearchAutocompleteFragment.adapter
            // Item decorations accumulate, so this runs once per created view through
            // setupResults.
            addItemDecoration(SearchItemDecoration(requireContext()))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Hide the keyboard as soon as the user starts dragging the list
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        sharedViewModel.setSearchActivityAction(SearchActivityAction.HIDE_KEYBOARD)
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
    }

    private fun showApiErrorState(stateView: EmptyStateView): EmptyStateView {
        // The empty-state layout is adjusted on every error render before the state type and retry
        // listener are set. The same view is returned so the caller can chain visibility.
        val view = stateView.applyEmptyStateLayout()
        view.setEmptyState(EmptyStateHelper.EmptyStateType.EMPTY_STATE_API_ERROR)
        view.setOnRetryListener(object : EmptyStateView.OnRetryClickListener {
            override fun onRetryClick(v: View) {
                retrySearch()
            }
        })
        return view
    }

    private fun showDisconnectedState(stateView: EmptyStateView): EmptyStateView {
        val view = stateView.applyEmptyStateLayout()
        view.setEmptyState(EmptyStateHelper.EmptyStateType.EMPTY_STATE_DISCONNECTED)
        view.setOnRetryListener(object : EmptyStateView.OnRetryClickListener {
            override fun onRetryClick(v: View) {
                // When offline, a tap does nothing and the disconnected state stays on screen.
                if (isOnline(requireContext())) {
                    retrySearch()
                }
            }
        })
        return view
    }

    /**
     * Looks up the icon and message children by id. Either one may be missing, in which case that
     * child is left untouched.
     */
    private fun EmptyStateView.applyEmptyStateLayout(): EmptyStateView {
        val icon = findViewById<ImageView>(R.id.empty_state_icon)
        val message = findViewById<TextView>(R.id.empty_state_message)

        icon?.let {
            val params = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                0,
                0,
                0,
                resources.getDimensionPixelSize(R.dimen.search_empty_state_icon_margin_bottom)
            )
            // Replaces the icon's layout params entirely, leaving it wrap-sized with only a bottom
            // margin.
            it.layoutParams = params
        }

        message?.let {
            val params = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(
                resources.getDimensionPixelSize(R.dimen.search_empty_state_textview_horizontal_margin),
                0,
                resources.getDimensionPixelSize(R.dimen.search_empty_state_textview_horizontal_margin),
                0
            )
            // The message spans the full width, inset by the same dimension on both sides.
            it.layoutParams = params
        }

        return this
    }

    /**
     * The base class handles back first, then the view model is told.
     */
    override fun onBackClicked() {
        super.onBackClicked()
        viewModel.onBackClicked()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both the platform home id and the app's own home id end the activity after the view
            // model is notified.
            android.R.id.home, R.id.home -> {
                viewModel.onItemOptionSelected()
                activity?.finish()
            }
        }
        // Returns true for every item, so unmatched items are also reported as consumed.
        return true
    }

    private fun retrySearch() {
        viewModel.retrySearch()
    }

    /**
     * Session events go to the view model, which therefore must already exist when this is called.
     */
    override fun getSessionEventsListener(): SessionEventListener = viewModel
}

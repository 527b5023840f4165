package it.jalvatia.android.ui.search.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.SearchDominationShowAllIdf
import com.melretec.sftracker.dvc.session.identifiers.SearchIdf
import com.melretec.sftracker.dvc.session.identifiers.SearchResultOpenIdf
import com.melretec.sftracker.dvc.session.identifiers.SearchResultsIdf
import it.jalvatia.android.R
import it.jalvatia.android.ui.base.activity.BaseActivity
import it.jalvatia.android.ui.search.activity.filters.SearchFiltersActivity
import it.jalvatia.android.ui.search.activity.filters.SearchFiltersActivityBuilder
import it.jalvatia.android.ui.search.activity.filters.models.ActiveFilters
import it.jalvatia.android.ui.search.fragments.autocomplete.SearchAutocompleteFragment
import it.jalvatia.android.ui.search.fragments.productsresults.ProductResultSource
import it.jalvatia.android.ui.search.fragments.productsresults.SearchProductsResultsFragment
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsBuilder
import it.jalvatia.android.ui.search.viewmodel.SearchSharedViewModel
import it.jalvatia.android.ui.search.viewmodel.SearchSharedViewModel.SearchNavigation
import it.jalvatia.android.utils.ViewHelper
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import kotlinx.coroutines.launch

/**
 * The search screen: a search box in the toolbar above the autocomplete list or, once a category
 * or a brand is chosen, its product results. It is started by [SearchActivityBuilder], whose
 * ".extraSource" extra names the screen it was opened from.
 */
class SearchActivity : BaseActivity() {

    private val sharedViewModel: SearchSharedViewModel by viewModels()

    private lateinit var searchEditText: EditText
    private lateinit var clearButton: ImageView

    private val viewerRouter: ViewerRouterImpl by lazy { ViewerRouterImpl(this) }

    /**
     * Set while the box is filled by the screen (the name of a chosen category or brand), so that
     * text is not searched.
     */
    private var isSettingTextFromCode = false

    private val source: ImpressionIdentifier by lazy {
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(EXTRA_SOURCE, ImpressionIdentifier::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_SOURCE) as? ImpressionIdentifier
        }
        extra ?: SearchIdf
    }

    private val filtersLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val filters = result.data?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra(SearchFiltersActivity.EXTRA_FILTERS, ActiveFilters::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra(SearchFiltersActivity.EXTRA_FILTERS)
                    }
                }
                filters?.let { sharedViewModel.setActiveFilters(it) }
            }
        }

    override fun initActionBar() {
        // The toolbar of the layout is the action bar; it exists only once the layout is set.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        initActionBar(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        searchEditText = ActivityCompat.requireViewById(this, R.id.search_edit_text)
        clearButton = ActivityCompat.requireViewById(this, R.id.search_clear_button)
        setupSearchBox()

        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(
                    R.id.search_fragment_container,
                    SearchAutocompleteFragment.newInstance(source, false),
                    SearchAutocompleteFragment.TAG_AUTOCOMPLETE_FRAGMENT
                )
            }
        }

        observeSharedViewModel()
    }

    private fun setupSearchBox() {
        searchEditText.doAfterTextChanged { text ->
            clearButton.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!isSettingTextFromCode) {
                sharedViewModel.onQueryTextChanged(text?.toString().orEmpty())
            }
        }
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ViewHelper.hideKeyboard(this)
                true
            } else {
                false
            }
        }
        // While the results show, a touch on the box goes back to the autocomplete; the touch is
        // not consumed, so the box still takes the focus.
        searchEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && isShowingResults()) {
                showAutocompleteFromResults()
            }
            false
        }
        clearButton.visibility = View.GONE
        clearButton.setOnClickListener {
            sharedViewModel.onClearButtonClicked(searchEditText.text.toString())
        }
    }

    private fun observeSharedViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { sharedViewModel.searchActivityActionFlow.collect { onSearchActivityAction(it) } }
                launch { sharedViewModel.navigationFlow.collect { navigate(it) } }
                launch {
                    sharedViewModel.focusSearchViewFlow.collect {
                        searchEditText.requestFocus()
                        ViewHelper.showKeyboard(searchEditText)
                    }
                }
            }
        }
    }

    private fun onSearchActivityAction(action: SearchActivityAction) {
        when (action) {
            SearchActivityAction.HIDE_KEYBOARD -> ViewHelper.hideKeyboard(this)
            SearchActivityAction.HIDE_KEYBOARD_AND_DISABLE_SEARCH -> {
                ViewHelper.hideKeyboard(this)
                searchEditText.isEnabled = false
            }
            SearchActivityAction.CLEAR_SEARCH -> searchEditText.setText("")
            SearchActivityAction.ENABLE_SEARCH -> searchEditText.isEnabled = true
        }
    }

    private fun navigate(navigation: SearchNavigation) {
        when (navigation) {
            is SearchNavigation.OpenRetailer -> RetailerDetailsBuilder()
                .with(this)
                .from(SearchIdf)
                .retailer(navigation.retailer)
                .build()
                .start()
            is SearchNavigation.OpenResults -> showResults(navigation.productResultSource)
            is SearchNavigation.OpenProduct -> lifecycleScope.launch {
                viewerRouter.openFlyerGib(navigation.flyerGib, SearchResultOpenIdf, NO_CATEGORY)
            }
            is SearchNavigation.OpenFlyer -> viewerRouter.openFlyer(this, navigation.flyer, SearchDominationShowAllIdf)
            is SearchNavigation.OpenFilters -> SearchFiltersActivityBuilder()
                .with(this)
                .from(SearchResultsIdf)
                .resultSource(navigation.filtersButton.resultSource)
                .activeFilters(navigation.filtersButton.activeFilters)
                .build()
                .registerAndStartForResult(filtersLauncher)
        }
    }

    /**
     * The box shows the name of the chosen category or brand, above its product results; back
     * returns to the autocomplete, which is hidden meanwhile rather than replaced: its views are
     * read once per fragment.
     */
    private fun showResults(productResultSource: ProductResultSource) {
        setSearchTextFromCode(productResultSource.name)
        searchEditText.clearFocus()
        ViewHelper.hideKeyboard(this)
        supportFragmentManager.commit {
            supportFragmentManager.findFragmentById(R.id.search_fragment_container)?.let { hide(it) }
            add(
                R.id.search_fragment_container,
                SearchProductsResultsFragment.newInstance(SearchIdf, productResultSource),
                SearchProductsResultsFragment.TAG_RESULTS_FRAGMENT
            )
            addToBackStack(SearchProductsResultsFragment.TAG_RESULTS_FRAGMENT)
        }
    }

    private fun showAutocompleteFromResults() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.commit {
            replace(
                R.id.search_fragment_container,
                SearchAutocompleteFragment.newInstance(SearchResultsIdf, true),
                SearchAutocompleteFragment.TAG_AUTOCOMPLETE_FRAGMENT
            )
        }
        // The new autocomplete searches the text in the box.
        sharedViewModel.onQueryTextChanged(searchEditText.text.toString())
    }

    private fun isShowingResults(): Boolean =
        supportFragmentManager.findFragmentById(R.id.search_fragment_container) is SearchProductsResultsFragment

    private fun setSearchTextFromCode(text: String) {
        isSettingTextFromCode = true
        searchEditText.setText(text)
        searchEditText.setSelection(text.length)
        isSettingTextFromCode = false
    }

    companion object {
        /**
         * The key SearchActivityBuilder writes the source under.
         */
        const val EXTRA_SOURCE = ".extraSource"

        private const val NO_CATEGORY = -1
    }
}

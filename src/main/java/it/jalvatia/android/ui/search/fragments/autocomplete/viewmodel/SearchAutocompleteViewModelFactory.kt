/*
 * Supplies ViewModelProvider with the one view model it can build, SearchAutocompleteViewModel,
 * wiring in the search box flows and the activity callback given at construction. The tracker and
 * the feature tagging handler are fetched when the view model is built. The same tagging handler
 * goes to both the view model and its init items repository, and a search session is made on the
 * tracker. Asking for any other class throws.
 */
package it.jalvatia.android.ui.search.fragments.autocomplete.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.search.SearchSession
import it.jalvatia.android.handler.tagging.FeatureTaggingHandler
import it.jalvatia.android.handler.tagging.FeatureTaggingHandlerImpl
import it.jalvatia.android.ui.search.activity.SearchActivityAction
import it.jalvatia.android.ui.search.repository.SearchInitItemsRepository
import kotlinx.coroutines.flow.Flow

/**
 * Builds the [SearchAutocompleteViewModel] on the flows of the search box; the domination flag
 * decides whether sponsored products are among the initial items.
 */
class SearchAutocompleteViewModelFactory(
    private val queryTextFlow: Flow<String>,
    private val clearButtonClickedFlow: Flow<String>,
    private val isDominationEnabled: Boolean,
    private val onAction: (SearchActivityAction) -> Unit
) : ViewModelProvider.Factory {

    /**
     * Reads the tracker and tagging handler at each call, so they must be available by the time
     * ViewModelProvider asks for the view model.
     */
    private fun createViewModel(): SearchAutocompleteViewModel {
        val tracker: SFTracker = SFTrackerProvider.get()
        val featureTaggingHandler: FeatureTaggingHandler = FeatureTaggingHandlerImpl.getInstance()
        // The factory holds the flows and the callback and passes them unchanged to every view
        // model it creates.
        return SearchAutocompleteViewModel(
            sfTracker = tracker,
            searchSession = SearchSession.Factory.get(tracker, SearchPayloadCopier),
            queryTextFlow = queryTextFlow,
            clearButtonClickedFlow = clearButtonClickedFlow,
            featureTaggingHandler = featureTaggingHandler,
            setActivityAction = onAction,
            searchInitItemsRepository = SearchInitItemsRepository(featureTaggingHandler, isDominationEnabled)
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when a supertype of SearchAutocompleteViewModel is requested, since the check
        // is made from the requested class.
        if (modelClass.isAssignableFrom(SearchAutocompleteViewModel::class.java)) {
            // The cast is unchecked; it holds because the class check above allows only
            // SearchAutocompleteViewModel or a supertype of it.
            return createViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

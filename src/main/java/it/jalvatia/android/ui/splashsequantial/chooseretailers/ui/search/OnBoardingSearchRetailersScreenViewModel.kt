/*
 * Keeps a filtered list of retailers in step with two inputs: the query typed on the screen and
 * the stored preferred retailers. The init coroutine loads the default retailers once. It then
 * combines the query state flow with the preferred-retailer stream. Whenever either one emits, the
 * list is filtered by name and each item gets its isPreferred flag from the preferred ids. This
 * work runs on the IO dispatcher and the result is written to resultsFlow. onQueryChange feeds the
 * query. onRetailerClick changes the store, which re-emits and refreshes the flags.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.AddPreferredRetailerUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.GetAllPreferredRetailersUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.RemovePreferredRetailerUseCase
import it.jalvatia.android.ui.search.engine.source.SourceRetailers
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingRetailer
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.GetLogoForRetailerRepository
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.usecase.GetDefaultRetailersUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

/**
 * The retailer search of the onboarding: the retailers whose name holds the query, each one added
 * to or removed from the preferred retailers with a tap.
 */
@HiltViewModel
class OnBoardingSearchRetailersScreenViewModel @Inject constructor(
    private val getDefaultRetailersUseCase: GetDefaultRetailersUseCase,
    private val addPreferredRetailerUseCase: AddPreferredRetailerUseCase,
    private val removePreferredRetailerUseCase: RemovePreferredRetailerUseCase,
    private val sourceRetailers: SourceRetailers,
    private val getAllPreferredRetailersUseCase: GetAllPreferredRetailersUseCase,
    private val getLogoForRetailerRepository: GetLogoForRetailerRepository,
    @IoCoroutinesDispatcher private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val queryFlow = MutableStateFlow("")
    val query: StateFlow<String> = queryFlow.asStateFlow()

    private val _resultsFlow = MutableStateFlow<List<OnboardingRetailer>>(emptyList())
    val resultsFlow: StateFlow<List<OnboardingRetailer>> = _resultsFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // A failed load is logged and treated as an empty list. The screen then shows no
            // results, whatever the query, rather than an error.
            val retailers = getDefaultRetailersUseCase().onFailure { Timber.e(it) }.getOrDefault(emptyList())
            combine(queryFlow, getAllPreferredRetailersUseCase()) { query, preferred ->
                val preferredIds = preferred.map { it.retailerId }.toSet()
                // The needle is trimmed and lowercased once per emission, and names are lowercased
                // before matching. A query of "  Co " gives "co", which matches both "Coop" and
                // "Tesco". A blank or all-space query gives an empty needle, which keeps every
                // retailer.
                val needle = query.trim().lowercase(Locale.ROOT)
                retailers
                    .filter { needle.isEmpty() || it.name.lowercase(Locale.ROOT).contains(needle) }
                    .map { it.copy(isPreferred = it.id in preferredIds) }
            }.flowOn(ioDispatcher).collect { _resultsFlow.value = it }
        }
    }

    fun onQueryChange(query: String) {
        queryFlow.value = query
    }

    fun onRetailerClick(retailer: OnboardingRetailer) {
        viewModelScope.launch {
            runCatching {
                if (retailer.isPreferred) removePreferredRetailerUseCase(retailer.id)
                else addPreferredRetailerUseCase.addRetailer(retailer.id, retailer.slug).getOrThrow()
            }.onFailure { Timber.e(it) }
        }
    }
}

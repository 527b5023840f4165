/*
 * Turns the stream of stored preferred retailers into screen state, and forwards taps to the add
 * or remove use cases. The init block collects that stream for the view model's lifetime. Each
 * emission is reduced to a set of retailer ids and handed to the default-list builder. The result
 * is published as Success, or as Error if building throws. A tap never edits the state directly:
 * once the change reaches the store, the stream emits again and the list is rebuilt with new
 * flags.
 */
package it.jalvatia.android.ui.splashsequantial.chooseretailers.ui.choose.stepone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.sftracker.base.SFTracker
import dagger.hilt.android.lifecycle.HiltViewModel
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.AddPreferredRetailerUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.GetAllPreferredRetailersUseCase
import it.jalvatia.android.ui.preferredretailers.usecases.interfaces.RemovePreferredRetailerUseCase
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.model.OnboardingRetailer
import it.jalvatia.android.ui.splashsequantial.chooseretailers.domain.repository.LogicDefaultRetailerList
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Step one of the onboarding: the default retailers, each one added to or removed from the
 * preferred retailers with a tap. The list follows the stored preferred retailers.
 */
@HiltViewModel
class StepOneOnboardingPreferredRetailerScreenViewModel @Inject constructor(
    private val getAllPreferredRetailersUseCase: GetAllPreferredRetailersUseCase,
    private val addPreferredRetailerUseCase: AddPreferredRetailerUseCase,
    private val removePreferredRetailerUseCase: RemovePreferredRetailerUseCase,
    private val logicDefaultRetailerList: LogicDefaultRetailerList,
    private val tracker: SFTracker,
) : ViewModel() {

    /**
     * Loading holds only until the first emission has been turned into a list. After that, the
     * state moves between Success and Error on each later emission.
     */
    sealed class UiState {
        object Loading : UiState()
        data class Success(val retailers: List<OnboardingRetailer>) : UiState()
        object Error : UiState()
    }

    private val _uiStateFlow = MutableStateFlow<UiState>(UiState.Loading)
    val uiStateFlow: StateFlow<UiState> = _uiStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            getAllPreferredRetailersUseCase().collectLatest { preferred ->
                _uiStateFlow.value = runCatching {
                    // Ids go into a set, so duplicates in the stored list collapse: ids [3, 3, 7]
                    // become {3, 7} before the builder sees them.
                    logicDefaultRetailerList.buildList(preferred.map { it.retailerId }.toSet())
                }.fold(
                    onSuccess = { UiState.Success(it) },
                    onFailure = {
                        Timber.e(it)
                        UiState.Error
                    }
                )
            }
        }
    }

    fun onRetailerClick(retailer: OnboardingRetailer) {
        viewModelScope.launch {
            runCatching {
                // The isPreferred flag on the tapped item picks the action: true removes and false
                // adds. The add result is unwrapped with getOrThrow so its failure reaches
                // onFailure and is logged; the user sees no error.
                if (retailer.isPreferred) removePreferredRetailerUseCase(retailer.id)
                else addPreferredRetailerUseCase.addRetailer(retailer.id, retailer.slug).getOrThrow()
            }.onFailure { Timber.e(it) }
        }
    }
}

/*
 * Holds the user identifier for the drawer's app-info menu. fetchUserId runs the use case on the
 * injected dispatcher and pushes its result into a private state flow, and getUserId exposes that
 * flow read-only. Collectors see null until the first fetch completes.
 */
package it.jalvatia.android.ui.drawer.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.ui.drawer.domain.GetUserIdentifierUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MenuAppInfoViewModel(
    getUserIdentifierUseCase: GetUserIdentifierUseCase,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    private val useCase = getUserIdentifierUseCase
    private val userIdState: MutableStateFlow<String?> = MutableStateFlow(null)
    private val userId = userIdState.asStateFlow()

    /**
     * Each call starts a new coroutine that is cancelled when the ViewModel is cleared. Because
     * StateFlow drops equal values, refetching an unchanged identifier notifies no one.
     */
    fun fetchUserId() {
        viewModelScope.launch(dispatcher) {
            userIdState.emit(useCase.invoke())
        }
    }

    fun getUserId(): StateFlow<String?> {
        return userId
    }

}

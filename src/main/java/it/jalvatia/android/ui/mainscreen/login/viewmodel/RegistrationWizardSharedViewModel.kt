/*
 * Relays step statuses to the wizard through a SharedFlow that has no replay and no buffer.
 */
package it.jalvatia.android.ui.mainscreen.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Activity-scoped view model the wizard steps report to; the wizard collects [sharedStatusFlow].
 */
class RegistrationWizardSharedViewModel : ViewModel() {

    /**
     * With no collector, an emitted status is dropped. With a collector, emit suspends until the
     * status is taken, so emitSharedStatus launches the emit instead of making its caller suspend.
     */
    private val mutableSharedStatusFlow = MutableSharedFlow<RegistrationSharedStatus>()
    val sharedStatusFlow: SharedFlow<RegistrationSharedStatus> = mutableSharedStatusFlow.asSharedFlow()

    fun emitSharedStatus(status: RegistrationSharedStatus) {
        viewModelScope.launch {
            mutableSharedStatusFlow.emit(status)
        }
    }
}

/*
 * Turns the repository's push stream into a StatusView for the drawer, and sends the user's
 * changes back to the repository. The status starts as Loading; after that an empty list becomes
 * Empty and any other list becomes Content. Each change runs in its own coroutine in
 * viewModelScope, so it is cancelled when the view model is cleared. None of the calls returns a
 * result, so the screen sees a change only through what getPushes emits.
 */
package it.jalvatia.android.ui.drawer.push.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.ui.drawer.push.model.PushRepository
import it.jalvatia.android.ui.drawer.push.model.PushRepositoryImpl
import it.jalvatia.dataaccess.entity.push.Push
import it.jalvatia.dataaccess.entity.push.PushStatus
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The drawer's push list: its state, and the changes the user makes to it.
 */
class PushViewModel(
    private val pushRepository: PushRepository = PushRepositoryImpl()
) : ViewModel() {

    /**
     * WhileSubscribed() has no timeout, so the upstream stops as soon as the last collector leaves
     * and restarts with the next one. The last value is kept in between.
     */
    val statusView: StateFlow<StatusView> = pushRepository.getPushes()
        .map { if (it.isEmpty()) StatusView.Empty else StatusView.Content(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), StatusView.Loading)

    /**
     * The NEW pushes that were on screen become SEEN (the drawer badge counts only NEW ones).
     */
    fun markShownAsSeen() {
        // Nothing happens while the status is Loading or Empty. The list is read now, before the
        // coroutine starts, so pushes that arrive later are not marked.
        val shown = (statusView.value as? StatusView.Content)?.resources ?: return
        viewModelScope.launch {
            // The updates run one after another in a single coroutine; if one throws, the
            // remaining pushes are not updated.
            shown.filter { it.status == PushStatus.NEW }
                .forEach { pushRepository.updateStatus(it, PushStatus.SEEN) }
        }
    }

    fun markOpened(push: Push) {
        viewModelScope.launch { pushRepository.updateStatus(push, PushStatus.OPENED) }
    }

    fun delete(push: Push) {
        viewModelScope.launch { pushRepository.delete(push) }
    }

    fun restore(push: Push) {
        viewModelScope.launch { pushRepository.restore(push) }
    }
}

/*
 * Keeps a category's flyer list as a StateFlow of screen states and sends taps out once through a
 * SharedFlow. The screen calls load with a category. reload then checks the category, the
 * connection and the position, in that order, and starts one repository collection after
 * cancelling the previous one, so only the latest load writes the state. The collectors started in
 * init call reload again on every position update and whenever the connection comes back, using
 * the category that load stored. The category flow only updates origin, which startSession reads,
 * and onCleared releases the repository.
 */
package it.jalvatia.android.ui.flyerbycategory.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.di.location.ObserveLocationTypeUpdate
import com.melretec.location.position.PositionCore
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.flyerbycategory.FlyerByCategorySession
import com.melretec.sftracker.dvc.session.identifiers.CategoryIdf
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import it.jalvatia.android.category.contract.model.Category
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.di.HasConnection
import it.jalvatia.android.di.IoCoroutinesDispatcher
import it.jalvatia.android.di.ObserveNetworkingConnection
import it.jalvatia.android.di.UtmSource
import it.jalvatia.android.ui.mainscreen.bluetooth.session.BluetoothSessionController
import it.jalvatia.android.ui.mainscreen.highlight.view.coroutines.CategoryContentRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The flyers of one category near the user, with the category's addons and native ads. The
 * content reloads when the position or the connection changes.
 */
class FlyersByCategoryViewModel @AssistedInject constructor(
    @Assisted private val categoryFlow: Flow<ImpressionIdentifier>,
    @Assisted private val categoryContentRepository: CategoryContentRepositoryImpl,
    private val tracker: SFTracker,
    private val flyerByCategorySession: FlyerByCategorySession,
    private val bluetoothSessionController: BluetoothSessionController,
    private val positionCore: PositionCore,
    @ObserveLocationTypeUpdate private val observeLocationTypeUpdate: Flow<LatLng>,
    @HasConnection private val hasConnection: () -> Boolean,
    @ObserveNetworkingConnection private val observeNetworkingConnection: Flow<Boolean>,
    @UtmSource private val utmSource: () -> String,
    @IoCoroutinesDispatcher private val dispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Hilt supplies the other constructor dependencies; the caller supplies the origin flow and
     * the repository, normally through provideFactory.
     */
    @AssistedFactory
    interface FlyersByCategoryFactory {
        fun create(
            categoryFlow: Flow<ImpressionIdentifier>,
            categoryContentRepository: CategoryContentRepositoryImpl
        ): FlyersByCategoryViewModel
    }

    /**
     * The states the screen renders; statusFlow starts at Loading before any call to load.
     */
    sealed class StatusView {
        object Loading : StatusView()
        object NoConnection : StatusView()
        object Error : StatusView()
        data class Content(val resources: List<IGenericResource>) : StatusView()
    }

    sealed class ActionView {
        data class Click(val resource: IGenericResource, val source: ImpressionIdentifier) : ActionView()
    }

    private val statusFlow = MutableStateFlow<StatusView>(StatusView.Loading)
    val statusViewFlow: StateFlow<StatusView> = statusFlow

    /**
     * With one buffer slot, tryEmit in onClick never suspends. While a collector has not yet taken
     * the previous click, a further one is refused, and with no collector a click is lost.
     */
    private val actionFlow = MutableSharedFlow<ActionView>(extraBufferCapacity = 1)
    val actionViewFlow: SharedFlow<ActionView> = actionFlow

    private var category: Category? = null
    /**
     * Stays CategoryIdf until categoryFlow emits; startSession uses whatever value is held at the
     * time it is called.
     */
    private var origin: ImpressionIdentifier = CategoryIdf
    private var loadJob: Job? = null

    init {
        viewModelScope.launch { categoryFlow.collect { origin = it } }
        // Every position update reloads, even before load is called; at that point category is
        // null, so the state becomes Error.
        viewModelScope.launch { observeLocationTypeUpdate.collect { reload() } }
        // drop(1) ignores the flow's first value, so only later changes can reload. A false value
        // does nothing here; the next reload will then report NoConnection.
        viewModelScope.launch { observeNetworkingConnection.drop(1).collect { if (it) reload() } }
    }

    fun load(category: Category?) {
        this.category = category
        reload()
    }

    /**
     * A failed check returns before loadJob is cancelled. For example, losing the connection sets
     * NoConnection, but a fetch already running keeps going and can still set Content.
     */
    fun reload() {
        val safeCategory = category ?: run {
            statusFlow.value = StatusView.Error
            return
        }
        if (!hasConnection()) {
            statusFlow.value = StatusView.NoConnection
            return
        }
        // Before PositionCore has coordinates there is nothing to load for.
        val position = positionCore.getCurrentIdcLocation().latLng ?: run {
            statusFlow.value = StatusView.Error
            return
        }
        // Cancelling first keeps a slower earlier fetch, for example one for an old position, from
        // writing its Content over the new load.
        loadJob?.cancel()
        statusFlow.value = StatusView.Loading
        loadJob = viewModelScope.launch {
            // flowOn moves fetchContent to the IO dispatcher while collect stays in
            // viewModelScope. Each list the flow emits replaces the state, so a flow that emits
            // twice ends up showing the second list.
            categoryContentRepository.fetchContent(safeCategory, position)
                .flowOn(dispatcher)
                .catch { throwable ->
                    Timber.e(throwable)
                    // catch only sees upstream failures. The flow then completes, and the state
                    // stays Error until the next reload.
                    statusFlow.value = StatusView.Error
                }
                .collect { statusFlow.value = StatusView.Content(it) }
        }
    }

    fun onClick(resource: IGenericResource?) {
        resource ?: return
        // The click is always tagged CategoryIdf as its source, not origin.
        actionFlow.tryEmit(ActionView.Click(resource, CategoryIdf))
    }

    /**
     * origin is passed as where the user came from and CategoryIdf as this screen.
     */
    fun startSession() = flyerByCategorySession.startSession(origin, CategoryIdf)

    fun endSession() = flyerByCategorySession.endSession()

    override fun onCleared() {
        // The repository handed in through the factory is released here when the view model is
        // cleared.
        categoryContentRepository.releaseResources()
        super.onCleared()
    }

    companion object {
        /**
         * Each call gives a new factory. Its create ignores modelClass and builds a new view model
         * from the same flow and repository; the unchecked cast assumes the caller asked for
         * FlyersByCategoryViewModel.
         */
        fun provideFactory(
            assistedFactory: FlyersByCategoryFactory,
            categoryFlow: Flow<ImpressionIdentifier>,
            categoryContentRepository: CategoryContentRepositoryImpl
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(categoryFlow, categoryContentRepository) as T
        }
    }
}

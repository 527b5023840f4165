/*
 * Tracks whether the retailer being shown is a preferred one and drives a heart toggle for it.
 * Each incoming retailer is cached in fields, and its existence check sets isPreferred and emits
 * ADDED or REMOVED as toggle state. A heart tap on a preferred retailer asks for confirmation
 * through retailerEvents; otherwise it toggles at once. Confirming removal also toggles. Failures
 * in these paths emit ERROR.
 */
package it.jalvatia.android.ui.preferredretailers.viewmodel.toggle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.preferredretailers.toggle.PreferredRetailerToggleState
import it.jalvatia.android.ui.preferredretailers.toggle.TogglePreferredRetailer
import it.jalvatia.android.ui.preferredretailers.usecases.CheckIfRetailerExistUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class PreferredRetailersToggleViewModel(
    retailer: Flow<Retailer?>,
    private val checkIfRetailerExistUseCase: CheckIfRetailerExistUseCase,
    private val togglePreferredRetailer: TogglePreferredRetailer,
) : ViewModel() {
    /**
     * Set by the existence check and after each toggle; it decides whether a tap asks for
     * confirmation or toggles directly.
     */
    private var isPreferred = false
    private var retailerName: String? = null
    private var retailerId: Int? = null
    private var retailerSlug: String? = null
    private val retailerFlow = retailer
    /**
     * With replay = 1, a collector that subscribes later still receives the latest toggle state.
     */
    private val mutableToggleState = MutableSharedFlow<PreferredRetailerToggleState>(
        replay = 1,
    )
    /**
     * With no replay, an event emitted while nothing collects is dropped.
     */
    private val mutableRetailerEvents = MutableSharedFlow<RetailerEvent>()

    val toggleState: SharedFlow<PreferredRetailerToggleState> = mutableToggleState.asSharedFlow()
    val retailerEvents: SharedFlow<RetailerEvent> = mutableRetailerEvents.asSharedFlow()

    init {
        viewModelScope.launch {
            observeIfRetailerExist()
        }
    }

    private suspend fun callTogglePreferredRetailer(retailerId: Int, retailerSlug: String?) {
        // getOrThrow turns a failed Result into an exception, which each caller catches and
        // reports as ERROR.
        val toggleState = togglePreferredRetailer.toggle(
            retailerId = retailerId,
            retailerSlug,
        ).getOrThrow()
        mutableToggleState.emit(toggleState)
        when (toggleState) {
            PreferredRetailerToggleState.ADDED -> {
                isPreferred = true
                // Only an addition produces an event; a removal just updates the state and flag.
                mutableRetailerEvents.emit(
                    RetailerEvent.Added(
                        retailerId = retailerId,
                        retailerName,
                    ),
                )
            }

            PreferredRetailerToggleState.REMOVED -> {
                isPreferred = false
            }

            else -> Unit
        }
    }

    private suspend fun observeIfRetailerExist() {
        try {
            // The fields are cached before the check, so the tap handlers act on the newest
            // retailer even while its check is still running.
            retailerFlow.onEach {
                retailerId = it?.id
                retailerName = it?.name
                retailerSlug = it?.slug
            }.flatMapLatest {
                val id = it?.id
                // A null retailer or an id of 0 or less throws here. That ends the whole
                // collection and emits ERROR, so later retailers are no longer observed.
                require(id != null && id > 0)
                checkIfRetailerExistUseCase(id)
            }.collect { exist ->
                isPreferred = exist
                if (exist) {
                    mutableToggleState.emit(PreferredRetailerToggleState.ADDED)
                } else {
                    mutableToggleState.emit(PreferredRetailerToggleState.REMOVED)
                }
            }
        } catch (e: Throwable) {
            mutableToggleState.emit(PreferredRetailerToggleState.ERROR)
        }
    }

    fun onConfirmRemovePreferredRetailer() {
        viewModelScope.launch {
            try {
                val retailerId = retailerId
                // If no retailer has arrived yet, retailerId is null. In that case require throws,
                // and the catch below emits ERROR.
                require(retailerId != null && retailerId > 0)
                callTogglePreferredRetailer(retailerId, retailerSlug)
            } catch (e: Throwable) {
                mutableToggleState.emit(PreferredRetailerToggleState.ERROR)
            }
        }
    }

    fun onTapHeartRetailer() {
        viewModelScope.launch {
            try {
                val retailerId = retailerId
                require(retailerId != null && retailerId > 0)
                // Removing a preferred retailer needs confirmation, which comes back through
                // onConfirmRemovePreferredRetailer.
                if (isPreferred) {
                    mutableRetailerEvents.emit(
                        RetailerEvent.ConfirmRemove(
                            retailerId = retailerId,
                            retailerName = retailerName,
                        ),
                    )
                } else {
                    callTogglePreferredRetailer(retailerId, retailerSlug)
                }
            } catch (e: Throwable) {
                mutableToggleState.emit(PreferredRetailerToggleState.ERROR)
            }
        }
    }
}

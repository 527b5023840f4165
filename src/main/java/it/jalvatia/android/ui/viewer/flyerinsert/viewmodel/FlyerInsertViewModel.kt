/*
 * Backs a flyer insert view. load maps nullable insert data to a StatusView, clicks emit the
 * button's click action, and a view can log an impression, each on its own shared flow or through
 * the tracker. Both flows are built with no replay, so a value emitted while nothing is collecting
 * is dropped.
 */
package it.jalvatia.android.ui.viewer.flyerinsert.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melretec.location.position.PositionCore
import com.melretec.location.position.behaviors.IDCLocation
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import it.jalvatia.android.analytics.trackingevents.ui.ViewerEventUtils
import it.jalvatia.android.data.model.flyerinsert.FlyerInsert
import it.jalvatia.android.data.model.flyerinsert.FlyerInsertClickAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The tracker and IDC location are read once, when the view model is created, and that same
 * location is sent with every tracked event.
 */
internal class FlyerInsertViewModel(
    private val sfTracker: SFTracker = SFTrackerProvider.get(),
    private val idcLocation: IDCLocation = PositionCore.getCurrentIdcLocation()
) : ViewModel() {

    private val mutableStatusViewFlow = MutableSharedFlow<StatusView>()
    val statusViewFlow: MutableSharedFlow<StatusView> = mutableStatusViewFlow

    private val mutableClickActionFlow = MutableSharedFlow<FlyerInsertClickAction>()
    val clickActionFlow: MutableSharedFlow<FlyerInsertClickAction> = mutableClickActionFlow

    fun load(flyerInsertData: FlyerInsert?) {
        val statusView = if (flyerInsertData != null) {
            StatusView.ShowFlyerInsert(flyerInsertData)
        } else {
            StatusView.Error
        }

        // Emitting in viewModelScope lets load be called from non-suspending code; a null argument
        // becomes Error.
        viewModelScope.launch { mutableStatusViewFlow.emit(statusView) }
    }

    /**
     * The click action is emitted even when flyerId is null, but tracking needs a non-null id.
     */
    fun onFlyerInsertViewClick(flyerId: Int?, flyerInsertData: FlyerInsert) {
        val button = flyerInsertData.button
        viewModelScope.launch { mutableClickActionFlow.emit(button.clickAction) }

        flyerId?.let {
            sfTracker.trackEvent(ViewerEventUtils.flyerInsertClick(flyerId, flyerInsertData, idcLocation))
        }
    }

    fun onFlyerInsertViewed(flyerId: Int?, flyerInsertData: FlyerInsert?) {
        // Both values are required: for example flyerId 12 with null insert data tracks nothing.
        if ((flyerId == null) || (flyerInsertData == null)) return

        sfTracker.trackEvent(ViewerEventUtils.flyerInsertImpression(flyerId, flyerInsertData, idcLocation))
    }

    sealed class StatusView {
        data class ShowFlyerInsert(val flyerInsertData: FlyerInsert) : StatusView()
        object Error : StatusView()
    }
}

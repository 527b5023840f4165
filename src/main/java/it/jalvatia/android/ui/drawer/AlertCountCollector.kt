/*
 * Forwards each Int from a flow to DrawerManager.updateAlertBadge, so collecting a count flow
 * keeps the notification badge in step with it.
 */
package it.jalvatia.android.ui.drawer

import kotlinx.coroutines.flow.FlowCollector

internal class AlertCountCollector(private val drawerManager: DrawerManager) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        onAlertCountChanged(value)
    }

    suspend fun onAlertCountChanged(count: Int) {
        drawerManager.updateAlertBadge(count)
    }
}

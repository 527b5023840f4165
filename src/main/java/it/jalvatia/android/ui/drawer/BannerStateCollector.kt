/*
 * Stores each emitted Boolean as the drawer's leave-review visibility and then rebuilds the whole
 * menu, so the banner row is added or removed.
 */
package it.jalvatia.android.ui.drawer

import kotlinx.coroutines.flow.FlowCollector

internal class BannerStateCollector(private val drawerManager: DrawerManager) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onBannerStateChanged(value)
    }

    suspend fun onBannerStateChanged(value: Boolean) {
        drawerManager.leaveReviewVisible = value
        drawerManager.updateMenu()
    }
}

/*
 * Keeps landing statuses in a most-recent-first list and publishes its head as the current status
 * through a StateFlow exposed as landingStatusFlow. updateCurrentStatus moves a status to the head
 * and emits. removeLandingStatusFromList drops a status and emits the new head.
 * replaceStatusOnList swaps the entry of the same tab group in place without reordering or
 * emitting. An empty list resolves to VIEWER_PAGE, and the menu and preview queries read the list
 * directly.
 */
package it.jalvatia.android.ui.viewer.shared.status

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class LandingStatusController {
    /**
     * Index 0 is the current status.
     */
    private val statusList = mutableListOf(LandingStatus.VIEWER_PAGE)

    /**
     * indexOfFirst gives -1 when nothing matches, so the status is appended at the tail and does
     * not become current; e.g. [VIEWER_PAGE] plus a product-list status P gives [VIEWER_PAGE, P].
     */
    private fun setOrAddStatus(landingStatus: LandingStatus, index: Int) {
        if (index >= 0) {
            statusList[index] = landingStatus
        } else {
            statusList.add(landingStatus)
        }
    }

    private fun replaceProductListTabStatus(landingStatus: LandingStatus) {
        val index = statusList.indexOfFirst { it.isOneOfProductListTabStatus() }
        setOrAddStatus(landingStatus, index)
    }

    private fun replaceViewerTabStatus(landingStatus: LandingStatus) {
        val index = statusList.indexOfFirst { it.isOneOfViewerTabStatus() }
        setOrAddStatus(landingStatus, index)
    }

    fun canShowViewerToolbarMenu(): Boolean {
        val currentStatus = resolveCurrentStatus(statusList)
        return currentStatus == LandingStatus.VIEWER_PAGE || currentStatus == LandingStatus.PREVIEW || currentStatus == LandingStatus.DISCOVERY
    }

    fun isShowingPreview(): Boolean {
        // Looks at the first viewer-tab entry, not the head, so this can be true while another tab
        // is current.
        return statusList.firstOrNull { it.isOneOfViewerTabStatus() } == LandingStatus.PREVIEW
    }

    suspend fun removeLandingStatusFromList(landingStatus: LandingStatus): LandingStatus {
        // Removes one occurrence; if the status is absent, the unchanged head is still emitted.
        statusList.find { it == landingStatus }?.let { statusList.remove(it) }
        return resolveCurrentStatus(statusList).apply {
            mutableStatusFlow.emit(this)
        }
    }

    fun replaceStatusOnList(landingStatus: LandingStatus) {
        // Statuses in neither group are ignored.
        if (landingStatus.isOneOfViewerTabStatus()) {
            replaceViewerTabStatus(landingStatus)
        } else if (landingStatus.isOneOfProductListTabStatus()) {
            replaceProductListTabStatus(landingStatus)
        }
    }

    suspend fun setLastProductListFragmentStatus() {
        // Restores the most recent product-list status, or PRODUCT_LIST if the list has none.
        updateCurrentStatus(statusList.firstOrNull { it.isOneOfProductListTabStatus() } ?: LandingStatus.PRODUCT_LIST)
    }

    suspend fun setLastViewerFragmentStatus() {
        updateCurrentStatus(statusList.firstOrNull { it.isOneOfViewerTabStatus() } ?: LandingStatus.VIEWER_PAGE)
    }

    // Moves the given status to the head of the list and publishes the resulting current status
    suspend fun updateCurrentStatus(landingStatus: LandingStatus) {
        // E.g. [VIEWER_PAGE, P] updated with P becomes [P, VIEWER_PAGE] and emits P.
        statusList.find { it == landingStatus }?.let { statusList.remove(it) }
        statusList.add(0, landingStatus)
        mutableStatusFlow.emit(resolveCurrentStatus(statusList))
    }

    private fun resolveCurrentStatus(statusList: List<LandingStatus>): LandingStatus {
        return statusList.firstOrNull() ?: LandingStatus.VIEWER_PAGE
    }

    /**
     * Being a StateFlow, emitting a value equal to the current one does not reach collectors.
     */
    private val mutableStatusFlow: MutableSharedFlow<LandingStatus> = MutableStateFlow(LandingStatus.VIEWER_PAGE)
    val landingStatusFlow: Flow<LandingStatus> = mutableStatusFlow

    fun canShowProductsToolbarMenu() = resolveCurrentStatus(statusList) == LandingStatus.PRODUCT_LIST

    /**
     * Compares the raw head, so an empty list gives false rather than falling back to VIEWER_PAGE.
     */
    fun isShowingCrossell(): Boolean = statusList.firstOrNull() == LandingStatus.CROSSELL
}

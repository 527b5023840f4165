/*
 * Handles a store-details deep link. The constructor reads a numeric store id from the path
 * segments. When onApiEngineReady runs, it fetches that store on an IO coroutine, finds the
 * store's retailer in the repository and asks the retailer router to open it. Every path ends in
 * onCorrectResult or onFailureResult, and both of these cancel the shared job. launchDeeplink is
 * not supported, so opening the store always goes through onApiEngineReady.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import android.content.Intent
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.mapper.toStore
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.Store
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.retailer.feature.router.RetailerRouterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class StoreDetailsDL(context: Context, pushSource: ImpressionIdentifier?, deepLinkSegments: List<String>): BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    companion object {
        val ACTION_NAMES = arrayOf("_screens/store_details")
    }

    private val retailerRouter by lazy { RetailerRouterImpl(context)}

    private var storeId: Int = -1
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    init {
        try {
            // Segment 1 holds the id. A missing segment falls back to "-1", and a non-numeric one
            // throws and leaves storeId at -1. For example, segments [x, "42"] give 42, while [x,
            // "abc"] gives -1.
            val storeIdSegment = deepLinkSegments.getOrElse(1) {"-1"}
            storeId = storeIdSegment.toInt()
        } catch (exception: NumberFormatException) {}

        // Only positive ids are valid, so 0 and negative ids mark the link invalid.
        isDeepLinkValid = storeId > 0
    }

    override fun requireApiEngine(): Boolean = true

    /**
     * Returns true only when the retailer for store.retailerId is found and the router call yields
     * a non-null value. A missing retailer gives false, which the caller reports as a failure. Tab
     * index 1 is passed to the router.
     */
    private fun openStore(store: Store): Boolean {
        return RetailersRepository.get().getRetailerById(store.retailerId)
            ?.let {
                retailerRouter.openRetailer(
                    store = store,
                    source = source,
                    tabToOpen = 1,
                    retailer = it
                )
            } != null
    }

    override fun onApiEngineReady() {
        if(isValid()) {
            scope.launch {
                // runCatching turns a failed fetch (through getOrThrow) or any exception from
                // mapping or routing into a logged failure that shows an error.
                runCatching {
                    val store = ApiOrchestratorProvider
                        .apiOrchestration
                        .storeServiceCoroutinesDao
                        .getStore(storeId)
                        .map { it.toStore() }
                        .getOrThrow()
                    if (openStore(store)) onCorrectResult(null) else onFailureResult(true)
                }.onFailure {
                    Timber.e(it)
                    onFailureResult(true)
                }
            }
        } else {
            onFailureResult(true)
        }
    }

    override fun shouldLaunchMainOnFailure() = false

    override fun onCorrectResult(intent: Intent?) {
        super.onCorrectResult(intent)
        // Cancelling the SupervisorJob after the first result stops any work still running in the
        // scope.
        job.cancel()
    }

    override fun onFailureResult(showError: Boolean) {
        super.onFailureResult(showError)
        job.cancel()
    }

    override fun isValid(): Boolean {
        return storeId > 0
    }

    override fun launchDeeplink() {
        throw UnsupportedOperationException()
    }
}

/*
 * Opens the retailer details screen for a retailer id taken from the link, on an optional tab.
 * Init parses the id and the tab. launchDeeplink looks the retailer up in the repository; if it is
 * absent, it fetches the retailer on an IO coroutine once the API engine reports completion. Both
 * result callbacks are overridden to cancel the job, which stops any pending fetch once a result
 * is reported.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import android.content.Intent
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.bus.ApiEngineEventBus
import it.jalvatia.android.data.mapper.toRetailer
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsBuilder
import it.jalvatia.android.ui.search.retailerdetails.RetailerDetailsTabsUtil
import it.jalvatia.android.utils.ext.tryToGetInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RetailerDetailsDL(
    context: Context,
    pushSource: ImpressionIdentifier?,
    deepLinkSegments: List<String>
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    /**
     * Index 0 is used when the link has no third segment.
     */
    private var retailerTab = 0
    private var retailerId = -1

    private val job = SupervisorJob()
    /**
     * Tying every launched coroutine to one SupervisorJob lets the result overrides cancel them
     * all with a single call.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    init {
        parseSegments()
    }

    private fun openRetailer(retailer: Retailer) {
        val intent = RetailerDetailsBuilder()
            .with(context)
            .from(source)
            .showTab(retailerTab)
            .retailer(retailer)
            .build()
            .intent()
        onCorrectResult(intent)
    }

    /**
     * For example, segments _screens/retailer_details, 12, tab give retailer 12 and the tab index
     * that RetailerDetailsTabsUtil maps. A missing or non-numeric id stays -1, which makes the
     * link invalid.
     */
    private fun parseSegments() {
        if (deepLinkSegments.size > 1) {
            retailerId = deepLinkSegments[1].tryToGetInt(-1)
        }
        if (deepLinkSegments.size > 2) {
            retailerTab = RetailerDetailsTabsUtil.toRetailerDetailsTabs(
                    deepLinkSegments[2]
            )
        }
        isDeepLinkValid = retailerId > 0
    }

    private fun loadRetailer(id: Int) {
        // A cached retailer opens at once on the calling thread, while a fetched one reaches
        // openRetailer from the IO coroutine.
        val retailer = RetailersRepository.get().getRetailerById(id)
        if (retailer != null) {
            openRetailer(retailer)
        } else {
            // Retailer not in the repository yet: load it in the background
            scope.launch { fetchRetailer(id, ::openRetailer) }
        }
    }

    /**
     * A retailer missing from the repository is fetched from the backend once the API engine runs.
     * A failed fetch (e.g. an id the backend lacks) fails the link with an error.
     */
    private suspend fun fetchRetailer(id: Int, onLoaded: (Retailer) -> Unit) {
        // Suspends until the bus emits true, so the service is only called after the engine has
        // completed.
        ApiEngineEventBus.observeApiEngineCompleteBus.first { it }
        ApiOrchestratorProvider.apiOrchestration.retailerServiceDao.getRetailer(id)
            .map { it.toRetailer() }
            .onSuccess(onLoaded)
            .onFailure { onFailureResult(true) }
    }

    override fun onCorrectResult(intent: Intent?) {
        super.onCorrectResult(intent)
        job.cancel()
    }

    override fun onFailureResult(showError: Boolean) {
        super.onFailureResult(showError)
        job.cancel()
    }

    override fun isValid(): Boolean = isDeepLinkValid

    override fun launchDeeplink() {
        loadRetailer(retailerId)
    }

    companion object {
        @JvmField
        val ACTION_NAMES = arrayOf("_screens/retailer_details")
    }
}

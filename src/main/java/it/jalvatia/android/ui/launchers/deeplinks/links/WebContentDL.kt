/*
 * Handles a web-content deep link that opens a flyer, either as a gib or as a plain flyer.
 * parseSegments reads the flyer id and, when exactly three segments are present, a gib id.
 * onApiEngineReady fetches the flyer on an IO coroutine. If a gib id was parsed, it then loads the
 * gib and opens it, and falls back to handleFlyer if that load fails. handleFlyer opens the plain
 * flyer only when its deeplink is valid; otherwise it tracks a bad-spotlight event and fails. Both
 * result callbacks cancel the shared job.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import android.content.Intent
import com.melretec.core.Country
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.deeplink.DeeplinkEvent
import it.jalvatia.android.R
import it.jalvatia.android.data.mapper.flyer.toFlyer
import it.jalvatia.android.data.mapper.toFlyerGib
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.feature.repository.data.RetailersRepository
import it.jalvatia.android.utils.country.getCountryManager
import it.jalvatia.android.utils.ext.tryToGetInt
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

class WebContentDL @JvmOverloads constructor(context: Context, identifier: ImpressionIdentifier?, deepLinkSegments: List<String>,
                   private val country: Country? = getCountryManager().getCurrentCountry()): BaseDeepLinkBehavior(context, identifier, deepLinkSegments) {

    companion object {
        /**
         * Exactly this many segments means the last segment holds a gib id.
         */
        const val FLYER_SEGMENTS_MAX_SIZE = 3
        @JvmField
        val ACTION_NAMES = arrayOf("_screens/content")
    }

    private var gibId: String? = null
    private var flyerId: Int = -1
    private val viewerRouter by lazy {
        ViewerRouterImpl(context)
    }
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    override val loadingMessage: String
        get() = context.getString(R.string.activity_viewer_open_flyer_message)

    init {
        parseSegments()
    }

    /**
     * Fetches the gib and maps it for the current country. On success it attaches the flyer,
     * resolves a category id (-1 when the retailer is unknown), opens the gib and reports success.
     * On failure it falls back to the plain flyer path.
     */
    private suspend fun loadFlyerGib(flyer: Flyer, safeFlyerGibId: String) {
        ApiOrchestratorProvider
            .apiOrchestration
            .flyerGibServiceDao.getFlyerGibForId(safeFlyerGibId)
            .map { it.toFlyerGib(country = country) }
            .onSuccess {
                val categoryId = RetailersRepository.get().getRetailerById(flyer.retailerId)?.categoryId ?: -1
                // The already loaded flyer is attached to the gib before the router opens it.
                it.flyer = flyer
                viewerRouter.openFlyerGib(it, source, categoryId)
                onCorrectResult(null)
            }.onFailure { handleFlyer(flyer) }
    }

    private fun handleFlyer(flyer: Flyer) {
        // A flyer without a deeplink goes straight to failure. One with an invalid deeplink is
        // tracked first and then fails.
        if(flyer.hasDeeplink()) {
            if(flyer.hasValidDeeplink(context)) {
                // Success is reported before the flyer is opened, whereas the gib path opens first
                // and then reports.
                onCorrectResult(null)
                viewerRouter.openFlyer(context, flyer, source)
                return
            } else {
                // The event records the flyer id and the first spotlight deeplink. It uses an
                // empty string when the settings, the spotlight array or that deeplink is null.
                SFTrackerProvider.get().trackEvent(DeeplinkEvent.BadFlyerSpotlight(flyer.id, flyer.settings?.spotlightArray?.get(0)?.deeplink ?: ""))
            }
        }
        onFailureResult(true)
    }

    private fun parseSegments() {
        val size = deepLinkSegments.size
        // With zero or one segment there is no flyer id, so flyerId stays -1 and isDeepLinkValid
        // is not set here.
        if(size <= 1) return

        // For example, [x, "12", "abc"] sets gibId to "abc" and flyerId to 12. Four segments skip
        // the gib id but still read the flyer id.
        if(deepLinkSegments.size == FLYER_SEGMENTS_MAX_SIZE) {
            gibId = deepLinkSegments[2]
        }
        flyerId = deepLinkSegments[1].tryToGetInt(-1)
        // Only an id above 0 marks the link valid.
        isDeepLinkValid = flyerId > 0
    }

    override fun launchDeeplink() {
        throw UnsupportedOperationException()
    }

    override fun requireApiEngine(): Boolean {
        return true
    }

    override fun onApiEngineReady() {
        // Only negative ids fail here, so an id of 0 still goes on to the fetch.
        if(flyerId < 0) {
            onFailureResult(true)
            return
        }

        // A failed flyer fetch fails the link directly. A successful one branches on whether a gib
        // id was parsed.
        scope.launch {
            ApiOrchestratorProvider
                .apiOrchestration
                .flyerServiceDao.getFlyer(flyerId)
                .map { it.toFlyer() }
                .onSuccess { flyer ->
                    gibId?.let { gibId ->
                        loadFlyerGib(flyer, gibId)
                    } ?: run {
                        handleFlyer(flyer)
                    }
                }.onFailure {
                    onFailureResult(true)
                }
        }
    }

    override fun onCorrectResult(intent: Intent?) {
        // Cancelling the job after the first result stops any coroutine still running in the
        // scope.
        super.onCorrectResult(intent)
        job.cancel()
    }

    override fun onFailureResult(showError: Boolean) {
        super.onFailureResult(showError)
        // A failure cancels the job in the same way, so no later step can report a second result.
        job.cancel()
    }

    override fun isValid(): Boolean {
        return flyerId > 0
    }
}

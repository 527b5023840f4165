/*
 * Opens a retailer's flyer from a smart link whose third path segment is a retailer slug, and
 * falls back to the main screen's highlight tab. Construction reads and checks the slug. When the
 * API engine is ready, the slug is resolved to a Retailer, and only then is launchDeeplink run.
 * Launching fetches flyers for that retailer near the current position on an IO coroutine and
 * opens the first one, while onCorrectResult and onFailureResult both cancel the shared job.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import android.content.Intent

import com.google.android.gms.maps.model.LatLng
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.location.position.PositionCore
import com.melretec.networkingcore.exception.NetworkingException
import com.melretec.sftracker.base.SFTracker
import com.melretec.sftracker.dvc.SFTrackerProvider
import com.melretec.sftracker.dvc.deeplink.DeeplinkEvent
import com.melretec.sftracker.dvc.session.identifiers.SmartLinkIdf

import it.jalvatia.android.R
import it.jalvatia.android.data.mapper.flyer.toFlyer
import it.jalvatia.android.data.model.getRetailerWithSlug
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.retailer.contract.model.Retailer
import it.jalvatia.android.ui.mainscreen.MainActivityBuilder
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Handle the Smart dynamic links.
 */
class SmartDL(context: Context, pushSource: ImpressionIdentifier?, deepLinkSegments: List<String>, uri: String) :
    BaseDeepLinkBehavior(context, pushSource, deepLinkSegments, uri) {

    companion object {
        /**
         * validateSlug reads index 2, so a smart link needs at least three segments to carry a
         * slug.
         */
        const val SDL_SEGMENTS_MIN_SIZE = 3
        val ACTION_NAMES = arrayOf("discover/f")
    }

    private val job = SupervisorJob()
    /**
     * A SupervisorJob keeps one failing child from cancelling the scope; the job is cancelled only
     * when a result is reported.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private var retailerSlug: String? = null
    private var retailer: Retailer? = null
    private val tracker: SFTracker = SFTrackerProvider.get()
    private val viewerRouter by lazy { ViewerRouterImpl(context) }

    private suspend fun fetchFlyer(
        location: LatLng
    ): Flyer {
        // Uses the retailer id, or -1 if none is resolved, with the given position, then maps the
        // first flyer returned; an empty result throws, and launchDeeplink catches this and opens
        // the highlight tab.
        return ApiOrchestratorProvider.apiOrchestration
            .flyerServiceDao.getFlyersForRetailer(
                retailer?.id ?: -1,
                location.latitude,
                location.longitude,
                1
            )
            .getOrThrow()
            .firstOrNull()
            ?.toFlyer()
            ?: throw Throwable(NetworkingException.EmptyResponseException("flyer not found"))
    }

    private fun openHighlightTab() {
        Timber.d("null flyer for smart deep link -> go to highlight")
        // open the main activity
        val intent = MainActivityBuilder()
            .with(context)
            .showTab(R.id.bottom_bar_highlight)
            .from(source)
            .build().intent()

        onCorrectResult(intent)
    }

    init {
        validateSlug()
    }

    private fun validateSlug() {
        // A null or empty slug is tracked as a failure right away in init and marks the link
        // invalid.
        retailerSlug = deepLinkSegments[2]
        if (retailerSlug.isNullOrEmpty().not()) {
            isDeepLinkValid = true
        } else {
            trackFailure()
            isDeepLinkValid = false
        }
    }

    private fun trackFailure() {
        // The failure event carries the current position and extra, with an empty string when
        // extra is null.
        val event = DeeplinkEvent.SmartDeeplinkFail(
            PositionCore.currentIdcLocation.latitude,
            PositionCore.currentIdcLocation.longitude,
            extra ?: ""
        )
        this.tracker.trackEvent(event)
    }

    /**
     * Open the deep link.
     */
    override fun launchDeeplink() {
        // Without a known position no flyer query is made, and the highlight tab opens directly.
        PositionCore.currentIdcLocation.latLng?.let { location ->
            scope.launch {
                runCatching {
                    val flyer = fetchFlyer(location = location)
                    if (viewerRouter.openFlyer(context, flyer, source)) {
                        onCorrectResult(null)
                    } else {
                        onFailureResult(true)
                    }
                }.onFailure {
                    Timber.e(it)
                    openHighlightTab()
                }
            }
        } ?: kotlin.run {
            openHighlightTab()
        }
    }

    override fun onApiEngineReady() {
        // The retailer must be set before launching, because fetchFlyer reads its id; an unknown
        // slug is tracked and reported as a failure without an error message.
        retailer = retailerSlug.getRetailerWithSlug()
        if (retailer == null) {
            trackFailure()
            onFailureResult(false)
        } else {
            launchDeeplink()
        }
    }

    override fun onCorrectResult(intent: Intent?) {
        super.onCorrectResult(intent)
        // This cancellation also covers openHighlightTab, which reports its result through
        // onCorrectResult.
        job.cancel()
    }

    override fun onFailureResult(showError: Boolean) {
        super.onFailureResult(showError)
        job.cancel()
    }

    /**
     * {@inheritDoc}
     */
    override val loadingMessage: String
        get() = context.getString(R.string.activity_viewer_open_flyer_message)

    override val errorMessage: String
        get() = context.getString(R.string.viewer_message_error_while_loading)

    /**
     * {@inheritDoc}
     */
    override val source: ImpressionIdentifier
        get() = pushSource ?: SmartLinkIdf

    override fun isValid() = isDeepLinkValid

    override fun requireApiEngine(): Boolean = true
}

/*
 * Turns a viewer deep link into an intent for the flyer viewer. The init block first reads
 * optional insert and origin ids from the extras, then parses the path segments into flyer id,
 * start page and enrichment id. The link is valid only when the flyer id is positive.
 * launchDeeplink packs every parsed value into ViewerBaseData and passes the router's intent to
 * onCorrectResult.
 */
package it.jalvatia.android.ui.launchers.deeplinks.links

import android.content.Context
import android.os.Bundle
import com.melretec.core.sftracker.ImpressionIdentifier
import com.melretec.sftracker.dvc.session.identifiers.TagLinkIdf
import com.melretec.sftracker.dvc.session.identifiers.TagPushIdf
import it.jalvatia.android.R
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerBaseData
import it.jalvatia.android.utils.ext.tryToGetInt
import it.jalvatia.android.viewer.contract.router.ViewerRouter

class FlyerViewerDL(
    context: Context,
    pushSource: ImpressionIdentifier?,
    deepLinkSegments: List<String>,
    private val pushId: Long,
    extras: Bundle?,
    private val viewerRouter: ViewerRouter,
) : BaseDeepLinkBehavior(context, pushSource, deepLinkSegments) {

    /**
     * Stays -1 when segment 1 is missing or not a number, which leaves the link invalid.
     */
    private var flyerId = -1
    private var pageOpen = 1
    private var enrichmentId = ""
    private var flyerInsertId: String? = null
    private var flyerOriginId = -1

    init {
        extras?.let {
            flyerInsertId = it.getString("LandingFlyerActivity.flyerInsertId", null)
            flyerOriginId = it.getInt("LandingFlyerActivity.flyerOriginId", -1)
        }
        parseSegments()
    }

    /**
     * Segment 1 is the flyer id and segment 2 the page; segment 3 is the enrichment id, read only
     * when there are exactly four segments. For example, viewer, 42, 3, abc gives flyer 42, page 3
     * and enrichment abc, while viewer, 42 keeps page 1 and an empty enrichment.
     */
    private fun parseSegments() {
        if (deepLinkSegments.size == FLYER_SEGMENTS_MAX_SIZE) {
            enrichmentId = deepLinkSegments[3]
        }
        if (deepLinkSegments.size > 2) {
            pageOpen = deepLinkSegments[2].tryToGetInt(1)
        }
        if (deepLinkSegments.size > 1) {
            flyerId = deepLinkSegments[1].tryToGetInt(-1)
        }
        isDeepLinkValid = flyerId > 0
    }

    override val source: ImpressionIdentifier
        get() = if (enrichmentId.isNotEmpty()) {
            pushSource?.let { TagPushIdf } ?: TagLinkIdf
        } else super.source

    override fun isValid(): Boolean = isDeepLinkValid

    override fun launchDeeplink() {
        val viewerData = ViewerBaseData.Builder()
            .setFlyerId(flyerId)
            .setSource(source)
            .setPageOpen(pageOpen)
            .setEnrichmentId(enrichmentId)
            .setFlyerInsertId(flyerInsertId)
            .setFlyerOriginId(flyerOriginId)
            .build()

        val intent = viewerRouter.getFlyerIntentWithViewerData(
            context,
            source,
            viewerData,
            pushId,
            null
        )
        onCorrectResult(intent)
    }

    override val errorMessage: String
        get() = context.getString(R.string.viewer_message_error_while_loading)

    override val loadingMessage: String
        get() = context.getString(R.string.activity_viewer_open_flyer_message)

    companion object {
        const val FLYER_SEGMENTS_MAX_SIZE = 4

        @JvmField
        val ACTION_NAMES = arrayOf("viewer")
    }
}

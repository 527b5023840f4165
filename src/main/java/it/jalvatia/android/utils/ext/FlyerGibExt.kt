/*
 * Opens the screens for a FlyerGib: the landing viewer positioned on its product, or the web flyer
 * activity. The web path fetches the parent flyer through the shared API orchestrator and stores
 * it on the gib before building the intent, because the builder reads that property. A failed
 * fetch is only logged, and no screen opens.
 */
package it.jalvatia.android.utils.ext

import android.content.Context
import android.content.Intent
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.mapper.flyer.toFlyer
import it.jalvatia.android.data.remote.ApiOrchestratorProvider
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity.Companion.flyerExtraKey
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity.Companion.categoryExtraKey
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity.Companion.isS2SExtraKey
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity.Companion.retailerIdExtraKey
import it.jalvatia.android.ui.base.activity.web.WebViewActivityUrlBuilder
import it.jalvatia.android.ui.viewer.landingactivity.view.LandingFlyerActivityBuilder
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerBaseData
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import timber.log.Timber

/**
 * Passes the gib's flyer, group-origin and parent ids in ViewerBaseData, so the viewer opens the
 * product detail on flyerPage and places the gib at its collection position.
 */
fun FlyerGib.startLandingFlyerActivity(
    context: Context,
    source: ImpressionIdentifier,
    shoppingPlaylistType: ImpressionIdentifier?,
    shoppingPlaylistCategory: Int
) {
    LandingFlyerActivityBuilder()
        .with(context)
        .from(source)
        .viewerData(
            ViewerBaseData.Builder()
                .setFlyerId(flyerId)
                .setSource(source)
                .setGibGroupId(optionalGibGroupIdOrigin)
                .setFlyerGibParentId(parentId)
                .setShoppingPlaylistType(shoppingPlaylistType)
                .setShoppingPlaylistCategory(shoppingPlaylistCategory)
                .build()
        )
        .openProductDetail(id, flyerPage)
        .positionGibInCollection(positionInCollection)
        .build()
        .start()
}

/**
 * Suspends on the network fetch, so it must run inside a coroutine.
 */
suspend fun FlyerGib.startFlyerWebViewIntent(
    context: Context,
    source: ImpressionIdentifier,
    categoryID: Int
) {
    ApiOrchestratorProvider.apiOrchestration
        .flyerServiceDao
        .getFlyer(flyerId)
        .onSuccess {
            // This must happen before the build, or the intent would carry whatever flyer the gib
            // held before.
            flyer = it.toFlyer()
            context.startActivity(this.buildFlyerWebViewIntent(context, source, categoryID))
        }
        .onFailure {
            Timber.e(it)
        }
}

/**
 * Always flags the intent as S2S, and the retailer id falls back to -1 when flyer is null.
 */
private fun FlyerGib.buildFlyerWebViewIntent(context: Context, source: ImpressionIdentifier, categoryID: Int): Intent =
    WebViewActivityUrlBuilder()
        .with(context)
        .toActivity(FlyerWebViewActivity::class.java)
        .url(publicationUrl)
        .from(source)
        .build()
        .intent()
        .putExtra(
            retailerIdExtraKey,
            flyer?.retailerId ?: -1
        )
        .putExtra(flyerExtraKey, flyer)
        .putExtra(categoryExtraKey, categoryID)
        .putExtra(isS2SExtraKey, true)

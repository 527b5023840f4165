package it.jalvatia.android.viewer.feature.router

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.model.flyer.FlyerTypes
import it.jalvatia.android.data.model.gib.FlyerGibType
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.router.WebViewRouterImpl
import it.jalvatia.android.ui.webflyer.ui.FlyerWebViewActivity
import it.jalvatia.android.ui.flyergibs.FlyerGibsActivityBuilder
import it.jalvatia.android.ui.viewer.landingactivity.view.LandingFlyerActivityBuilder
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerBaseData
import it.jalvatia.android.utils.ext.isS2S
import it.jalvatia.android.utils.ext.startFlyerWebViewIntent
import it.jalvatia.android.utils.ext.startLandingFlyerActivity
import it.jalvatia.android.utils.intent.ExplicitIntent
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import it.jalvatia.android.viewer.contract.router.ViewerRouter

/**
 * Opens flyers in the viewer (LandingFlyerActivity), web flyers (S2S and click-out) in the flyer
 * web view, and products on their flyer.
 */
class ViewerRouterImpl(private val context: Context) : ViewerRouter {

    /**
     * A product to open once the flyer is shown: [flyerGibId] on page [pageNumber].
     */
    data class ProductDetail(val flyerGibId: String?, val pageNumber: Int?)

    /**
     * A web flyer without a url can't be opened, and false is returned.
     */
    override fun openFlyer(
        activityContext: Context,
        data: Flyer,
        impressionIdentifier: ImpressionIdentifier,
        categoryId: Int
    ): Boolean {
        val intent = if (data.isWebFlyer()) {
            val url = data.publicationUrl?.takeIf { it.isNotEmpty() } ?: return false
            val extras = Bundle().apply {
                putParcelable(FlyerWebViewActivity.flyerExtraKey, data)
                putInt(FlyerWebViewActivity.retailerIdExtraKey, data.retailerId)
                putInt(FlyerWebViewActivity.categoryExtraKey, categoryId)
                putBoolean(FlyerWebViewActivity.isS2SExtraKey, data.isS2S())
            }
            WebViewRouterImpl(activityContext).getFlyerWebViewIntent(activityContext, url, impressionIdentifier, extras)
        } else {
            val viewerData = ViewerBaseData(
                flyerId = data.id,
                source = impressionIdentifier,
                categoryId = categoryId
            )
            getFlyerIntentWithViewerData(activityContext, impressionIdentifier, viewerData, null, null)
        }
        ExplicitIntent.start(activityContext, intent)
        return true
    }

    /**
     * S2S products open the web flyer they belong to (loaded first); the others open the viewer on
     * their flyer, showing the product, with the shopping playlist the gib was tapped in (its
     * playlist category when set, else [categoryId]).
     */
    override suspend fun openFlyerGib(flyerGib: FlyerGib, source: ImpressionIdentifier, categoryId: Int) {
        if (flyerGib.type == FlyerGibType.S2S) {
            flyerGib.startFlyerWebViewIntent(context, source, categoryId)
        } else {
            val playlistCategory = flyerGib.shoppingPlaylistCategory.takeIf { it != -1 } ?: categoryId
            flyerGib.startLandingFlyerActivity(context, source, flyerGib.shoppingPlaylistType, playlistCategory)
        }
    }

    override fun openAllFlyerGibs(resource: IGenericResource, source: ImpressionIdentifier, categoryId: Int) {
        FlyerGibsActivityBuilder()
            .with(context)
            .from(source)
            .resource(resource.getResourceId())
            .fromCategory(categoryId)
            .build()
            .start()
    }

    /**
     * The viewer intent for [viewerBaseData]; with [productDetail] the viewer opens on that
     * product, with [pushId] it knows the push it comes from.
     */
    override fun getFlyerIntentWithViewerData(
        context: Context,
        source: ImpressionIdentifier,
        viewerBaseData: ViewerBaseData,
        pushId: Long?,
        productDetail: ProductDetail?
    ): Intent = LandingFlyerActivityBuilder()
        .with(context)
        .from(source)
        .viewerData(viewerBaseData)
        .apply {
            productDetail?.let { openProductDetail(it.flyerGibId, it.pageNumber ?: viewerBaseData.pageNumber) }
        }
        .pushId(pushId)
        .build()
        .intent()

    private fun Flyer.isWebFlyer() = isS2S() || type == FlyerTypes.ClickOut.type
}

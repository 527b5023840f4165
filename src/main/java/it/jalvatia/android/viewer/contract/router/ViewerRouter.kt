package it.jalvatia.android.viewer.contract.router

import android.content.Context
import android.content.Intent
import com.melretec.core.sftracker.ImpressionIdentifier
import it.jalvatia.android.data.model.interfaces.IGenericResource
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerBaseData
import it.jalvatia.android.viewer.contract.model.flyer.Flyer
import it.jalvatia.android.viewer.contract.model.flyergib.FlyerGib
import it.jalvatia.android.viewer.feature.router.ViewerRouterImpl

/**
 * Opens flyers and products in the viewer. categoryId is the category the tap came from, -1 for
 * none.
 */
interface ViewerRouter {

    /**
     * Returns whether the flyer was opened.
     */
    fun openFlyer(
        activityContext: Context,
        data: Flyer,
        impressionIdentifier: ImpressionIdentifier,
        categoryId: Int = -1
    ): Boolean

    /**
     * Opens the product on its flyer; suspends while the flyer of the product is loaded.
     */
    suspend fun openFlyerGib(flyerGib: FlyerGib, source: ImpressionIdentifier, categoryId: Int)

    /**
     * Opens every product of a group, given as the Banner or CarouselOfProducts that shows it.
     */
    fun openAllFlyerGibs(resource: IGenericResource, source: ImpressionIdentifier, categoryId: Int)

    /**
     * The intent that opens the viewer on [viewerBaseData], optionally on a product of the flyer;
     * pushId is the push the viewer is opened from, null for none.
     */
    fun getFlyerIntentWithViewerData(
        context: Context,
        source: ImpressionIdentifier,
        viewerBaseData: ViewerBaseData,
        pushId: Long?,
        productDetail: ViewerRouterImpl.ProductDetail?
    ): Intent
}

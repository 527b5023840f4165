/*
 * Collects the viewer data plus an optional product, collection position and push id through
 * chained setters, each returning the builder, and build() turns them into extras on an Intent
 * aimed at LandingFlyerActivity. Call the setters before build(), which reads the fields once. The
 * source and viewer data are always written. The other extras are added only when set, so the
 * activity must tolerate their absence.
 */
package it.jalvatia.android.ui.viewer.landingactivity.view

import android.content.Intent
import it.jalvatia.android.ui.base.activity.BaseSessionActivity
import it.jalvatia.android.ui.base.activity.IntentBuilder
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerBaseData

/**
 * Opens the flyer viewer ([LandingFlyerActivity]) on [viewerData], optionally straight on a product
 * of the flyer.
 */
class LandingFlyerActivityBuilder : IntentBuilder<LandingFlyerActivityBuilder>() {

    private var viewerData: ViewerBaseData? = null
    private var productId: String? = null
    /**
     * Holds -1 until openProductDetail is called. It is only sent together with a product id.
     */
    private var productPage: Int = -1
    private var positionGibInCollection: Int? = null
    private var pushId: Long? = null

    override fun makeIntent(): Intent = Intent(context, LandingFlyerActivity::class.java)

    fun viewerData(viewerData: ViewerBaseData) = apply { this.viewerData = viewerData }

    /**
     * Opens the detail of product [productId], which is on page [page] of the flyer.
     */
    fun openProductDetail(productId: String?, page: Int) = apply {
        this.productId = productId
        this.productPage = page
    }

    fun positionGibInCollection(position: Int?) = apply { this.positionGibInCollection = position }

    fun pushId(pushId: Long?) = apply { this.pushId = pushId }

    override fun build(): LandingFlyerActivityBuilder {
        super.build()
        intent.putExtra(BaseSessionActivity.EXTRA_SOURCE, source)
        intent.putExtra(LandingFlyerActivity.EXTRA_VIEWER_DATA, viewerData)
        // The page travels only with a product id. openProductDetail(null, 5) therefore sends
        // neither the id nor the page 5.
        productId?.let {
            intent.putExtra(LandingFlyerActivity.EXTRA_PRODUCT_ID, it)
            intent.putExtra(LandingFlyerActivity.EXTRA_PRODUCT_PAGE, productPage)
        }
        positionGibInCollection?.let { intent.putExtra(LandingFlyerActivity.EXTRA_POSITION_GIB_IN_COLLECTION, it) }
        pushId?.let { intent.putExtra(LandingFlyerActivity.EXTRA_PUSH_ID, it) }
        return this
    }
}

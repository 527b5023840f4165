package it.jalvatia.android.ui.viewer.landingactivity.view

import android.os.Build
import android.os.Bundle
import it.jalvatia.android.R
import it.jalvatia.android.ui.viewer.shared.viewmodel.ViewerBaseData

/**
 * The flyer viewer screen. It is opened through [LandingFlyerActivityBuilder] (or the viewer
 * router) with the [ViewerBaseData] of the flyer to show.
 */
class LandingFlyerActivity : Hilt_LandingFlyerActivity() {

    /**
     * What to show; null when the activity was started without viewer data.
     */
    val viewerData: ViewerBaseData?
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_VIEWER_DATA, ViewerBaseData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(EXTRA_VIEWER_DATA)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing to show without a flyer.
        if (viewerData == null) {
            finish()
            return
        }
        setContentView(R.layout.activity_landing_flyer)
    }

    companion object {
        const val EXTRA_VIEWER_DATA = "LandingFlyerActivity.viewerData"
        const val EXTRA_PRODUCT_ID = "LandingFlyerActivity.productId"
        const val EXTRA_PRODUCT_PAGE = "LandingFlyerActivity.productPage"
        const val EXTRA_POSITION_GIB_IN_COLLECTION = "LandingFlyerActivity.positionGibInCollection"
        const val EXTRA_PUSH_ID = "LandingFlyerActivity.pushId"
        const val EXTRA_FLYER_INSERT_ID = "LandingFlyerActivity.flyerInsertId"
        const val EXTRA_FLYER_ORIGIN_ID = "LandingFlyerActivity.flyerOriginId"
    }
}

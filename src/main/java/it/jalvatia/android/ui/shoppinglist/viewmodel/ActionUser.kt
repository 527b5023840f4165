/*
 * A closed set of actions, each carrying the data its handler needs, such as a flyer with a
 * category id and a landing URL. A `when` over an ActionUser can therefore cover every case
 * without an else branch.
 */
package it.jalvatia.android.ui.shoppinglist.viewmodel

import it.jalvatia.android.ui.leavereview.LeaveReviewScenario
import it.jalvatia.android.ui.shoppinglist.controller.productitem.ProductItemControllerImpl
import it.jalvatia.android.viewer.contract.model.flyer.Flyer

internal sealed class ActionUser {

    data class TapS2SItem(val flyer: Flyer, val categoryId: Int, val landingUrl: String) : ActionUser()

    data class TapFlyerHeader(val flyer: Flyer) : ActionUser()

    /**
     * pageNumber is nullable, so a handler must cope with a gib tap that has no page.
     */
    data class TapFlyerGibItem(val flyer: Flyer, val categoryId: Int, val enrichmentId: String, val pageNumber: Int?) : ActionUser()

    data class TapScreenshotItem(val screenshotItem: ProductItemControllerImpl.ScreenshotItem) : ActionUser()

    data class Error(val throwable: Throwable) : ActionUser()

    data class TapShare(val messageToShare: String) : ActionUser()

    data class LeaveReview(val scenario: LeaveReviewScenario) : ActionUser()

    object TapSearch : ActionUser()

    object Offline : ActionUser()
}

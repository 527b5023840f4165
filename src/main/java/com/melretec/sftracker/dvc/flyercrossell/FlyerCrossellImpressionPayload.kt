package com.melretec.sftracker.dvc.flyercrossell

import com.melretec.sftracker.base.session.payload.ImpressionPayload

/**
 * The flyer the cross-sell was opened from, the flyer the user left to and how many flyers were
 * shown.
 */
interface FlyerCrossellImpressionPayload : ImpressionPayload {
    var flyerId: Int
    var flyerTitle: String
    var retailerId: Int
    var retailerName: String
    var flyerCategoryId: Int
    var flyerCategoryName: String
    var exitFlyerId: Int
    var exitFlyerTitle: String
    var numberFlyersShown: Int

    class Default(
        override var flyerId: Int = 0,
        override var flyerTitle: String = "",
        override var retailerId: Int = 0,
        override var retailerName: String = "",
        override var flyerCategoryId: Int = 0,
        override var flyerCategoryName: String = "",
        override var exitFlyerId: Int = 0,
        override var exitFlyerTitle: String = "",
        override var numberFlyersShown: Int = 0
    ) : FlyerCrossellImpressionPayload
}

package it.jalvatia.android.data.flyereasybuy

import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * Tells whether an easy-buy flyer has what its cell needs to be drawn.
 */
interface FlyerEasyBuyValidator {
    fun isValid(flyer: Flyer): Boolean
}

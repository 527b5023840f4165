package it.jalvatia.android.data.flyereasybuy

import it.jalvatia.android.viewer.contract.model.flyer.Flyer

/**
 * An easy-buy flyer is valid when its settings give a non-blank title and description and a
 * service icon for this display resolution, the same things the easy-buy cell draws.
 */
class FlyerEasyBuyValidatorImpl(
    private val displayResolution: Int
) : FlyerEasyBuyValidator {

    override fun isValid(flyer: Flyer): Boolean {
        val easyBuy = flyer.settings?.easyBuy ?: return false
        return !easyBuy.title.isNullOrBlank() &&
            !easyBuy.description.isNullOrBlank() &&
            easyBuy.assets?.getImageByResolution(displayResolution) != null
    }
}

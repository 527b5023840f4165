package it.jalvatia.android.ui.common.customviews.positionbanner

/**
 * Told which button of the [PositionBannerView] was tapped.
 */
interface PositionBannerListener {
    fun onClickButton()

    fun onClickDontAskAgainButton()
}

package it.jalvatia.android.ui.viewer.landingactivity.customview

/**
 * The host of the info banner (the landing activity).
 */
interface BannerInfoListener {
    fun onBannerInfoActionClick(type: BannerInfoType)

    fun onBannerInfoClosed(type: BannerInfoType)
}

package it.jalvatia.android.cmp

import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.OTEventListener

/**
 * The consent management platform as the app uses it.
 */
interface OneTrustApi {
    fun addListener(listener: OTEventListener)
    fun showBannerUI(activity: FragmentActivity)
    fun shouldShowBanner(): Boolean

    /**
     * Whether the user consented to the targeting (profiling) category.
     */
    fun getConsentStatusForCategoryTarget(): Boolean
}

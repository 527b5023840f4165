/*
 * Wraps one OTPublishersHeadlessSDK built on the application context and forwards listener, banner
 * and consent calls to it. The constructor is private, so getInstance is the only way to obtain
 * it.
 */
package it.jalvatia.android.cmp

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class OneTrustApiImpl private constructor(private val sdk: OTPublishersHeadlessSDK) : OneTrustApi {

    override fun addListener(listener: OTEventListener) = sdk.addEventListener(listener)

    override fun showBannerUI(activity: FragmentActivity) = sdk.showBannerUI(activity)

    override fun shouldShowBanner(): Boolean = sdk.shouldShowBanner()

    /**
     * Consent is true only when the SDK returns exactly CONSENT_GIVEN for the CATEGORY_TARGET
     * group; every other status counts as no consent.
     */
    override fun getConsentStatusForCategoryTarget(): Boolean =
        sdk.getConsentStatusForGroupId(CATEGORY_TARGET) == CONSENT_GIVEN

    companion object {
        private const val CATEGORY_TARGET = "C0004"
        private const val CONSENT_GIVEN = 1

        @Volatile
        private var instance: OneTrustApiImpl? = null

        /**
         * One SDK for the app, built on the application context.
         */
        fun getInstance(context: Context): OneTrustApiImpl =
            instance ?: synchronized(this) {
                // The null check is repeated inside the lock so that two threads passing the first
                // check build only one SDK. The application context is used so that no activity is
                // kept alive.
                instance ?: OneTrustApiImpl(OTPublishersHeadlessSDK(context.applicationContext)).also { instance = it }
            }
    }
}

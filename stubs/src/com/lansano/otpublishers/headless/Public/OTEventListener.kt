// Stand-in for the consent SDK's (OneTrust headless SDK, renamed com.lansano.otpublishers) event
// listener: the callbacks the app overrides, all empty by default.
package com.lansano.otpublishers.headless.Public

import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

abstract class OTEventListener {
    open fun onShowBanner(reason: OTUIDisplayReason?) {}
    open fun onHideBanner() {}
    open fun onBannerClickedAcceptAll() {}
    open fun onBannerClickedRejectAll() {}
    open fun onShowPreferenceCenter(reason: OTUIDisplayReason?) {}
    open fun onHidePreferenceCenter() {}
    open fun onPreferenceCenterAcceptAll() {}
    open fun onPreferenceCenterRejectAll() {}
    open fun onPreferenceCenterConfirmChoices() {}
    open fun onShowVendorList() {}
    open fun onHideVendorList() {}
    open fun onVendorConfirmChoices() {}
    open fun allSDKViewsDismissed(dismissedPref: String?) {}
    open fun onVendorListVendorConsentChanged(id: String?, status: Int) {}
    open fun onVendorListVendorLegitimateInterestChanged(id: String?, status: Int) {}
    open fun onPreferenceCenterPurposeConsentChanged(id: String?, status: Int) {}
    open fun onPreferenceCenterPurposeLegitimateInterestChanged(id: String?, status: Int) {}
}

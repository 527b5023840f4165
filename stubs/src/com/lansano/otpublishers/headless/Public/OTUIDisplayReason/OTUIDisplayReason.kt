// Stand-in for the consent SDK's (OneTrust headless SDK, renamed com.lansano.otpublishers) reason
// given when one of its screens is shown.
package com.lansano.otpublishers.headless.Public.OTUIDisplayReason

class OTUIDisplayReason(val responseCode: Int, val responseMessage: String?)

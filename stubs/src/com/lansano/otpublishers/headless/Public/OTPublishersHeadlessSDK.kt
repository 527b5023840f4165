// Stand-in for the consent SDK (OneTrust headless SDK, renamed com.lansano.otpublishers): its banner
// is a plain dialog letting the user accept or refuse all purposes; the answer is kept in the app's
// shared preferences and reported through the listeners as the SDK does.
package com.lansano.otpublishers.headless.Public

import android.app.AlertDialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason

class OTPublishersHeadlessSDK(context: Context) {

    private val preferences = context.applicationContext
        .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val listeners = mutableListOf<OTEventListener>()

    fun addEventListener(listener: OTEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /**
     * True while the user has not answered the banner yet.
     */
    fun shouldShowBanner(): Boolean = !preferences.contains(KEY_CONSENT)

    /**
     * 1 consent given, 0 refused, -1 not answered.
     */
    fun getConsentStatusForGroupId(groupId: String): Int =
        preferences.getInt("$KEY_CONSENT.$groupId", preferences.getInt(KEY_CONSENT, -1))

    fun showBannerUI(activity: FragmentActivity) {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(BANNER_TITLE)
            .setMessage(BANNER_MESSAGE)
            .setCancelable(false)
            .setPositiveButton(ACCEPT_ALL) { _, _ -> answer(true) }
            .setNegativeButton(REJECT_ALL) { _, _ -> answer(false) }
            .create()
        dialog.show()
        listeners.toList().forEach { it.onShowBanner(OTUIDisplayReason(0, "banner")) }
    }

    private fun answer(accepted: Boolean) {
        preferences.edit().putInt(KEY_CONSENT, if (accepted) 1 else 0).apply()
        listeners.toList().forEach {
            if (accepted) it.onBannerClickedAcceptAll() else it.onBannerClickedRejectAll()
        }
        listeners.toList().forEach { it.onHideBanner() }
    }

    companion object {
        private const val PREFERENCES_NAME = "consent_sdk_stand_in"
        private const val KEY_CONSENT = "consent"
        private const val BANNER_TITLE = "Your privacy"
        private const val BANNER_MESSAGE =
            "We and our partners use your data to personalise content and advertising. Do you agree?"
        private const val ACCEPT_ALL = "Accept all"
        private const val REJECT_ALL = "Reject all"
    }
}

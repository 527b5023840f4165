package it.jalvatia.android.analytics.engage

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The Engage SDK calls EngageProxy makes.
 */
interface EngageWrapper {
    fun init(context: Context)
    fun setMelmeRioId(melmeRioId: String)
    fun setSmallIcon(@DrawableRes icon: Int)
    fun setStringSegmentationProperty(key: String, value: String)
    fun isEnabled(): Boolean
    fun onPermissionsUpdated(privacyAccepted: Boolean)
    fun setChannelName(@StringRes string: Int)
    fun setPushCampaignEnabled(isEnabled: Boolean)
}

package it.jalvatia.android.analytics.engage

import android.app.Application
import android.content.Context

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.melmerio.sdk.Engage
import com.melmerio.sdk.EngagePrivacy
import com.melretec.resources.PropertiesManager

import it.jalvatia.android.R
import it.jalvatia.android.utils.ext.registerRuntimeReceiver
import it.jalvatia.android.utils.ext.trowExceptionIfIsDebug

import timber.log.Timber

/**
 * Implementation of an [EngageWrapper].
 * This will handle requests of Engage sdk.
 *
 */
class EngageWrapperImpl : EngageWrapper {

    /**
     * The lazy holder keeps the same receiver instance for every registration from this wrapper.
     */
    private val receiverLazy = lazy { EngageNotificationReceiver() }
    /**
     * This stays null until init fully succeeds. Calls that need it return early or skip that
     * step.
     */
    private var context: Context? = null

    /**
     * Initializes the Engage sdk, with the configuration provided by PropertiesManager.
     * Failures, with reasons like missing api key or runtime error inside Engage, are logged
     * (and rethrown in debug builds).
     * The initialization of Engage is a mandatory step, no Engage APIs should ever be called before init().
     *
     * @param context the context with which the receiver is registered.
     */
    override fun init(context: Context) {
        try {
            val config = PropertiesManager.getInstance(context).getEngageConfig()
            // If the application context is not an Application, the cast throws. The catch below
            // handles it like any other init failure.
            Engage.initialize(context.applicationContext as Application, config.apiKey, config.appId)
            context.registerRuntimeReceiver(
                getNotificationReceiver(),
                EngageNotificationReceiver.intentFilter
            )
            // The context is stored only after initialize and registration both succeed, so any
            // failure leaves it null.
            this.context = context
        } catch (error: Exception) {
            // In debug builds the error is rethrown here, so the log line below is reached only
            // otherwise.
            trowExceptionIfIsDebug(error)
            Timber.e("Engage: ${error.localizedMessage}")
        }
    }

    /**
     * Sets the melmeRioId as custom's client id.
     *
     * In addition it will send the melmeRioId as a custom segmentation property.
     *
     * @param melmeRioId the melmeRioId to set.
     */
    override fun setMelmeRioId(melmeRioId: String) {
        // Before a successful init, no customer id or property is sent to Engage.
        val context = this.context ?: return
        Engage.setCustomerId(melmeRioId)
        val key = context.getString(R.string.plot_dvc_property_key)
        setStringSegmentationProperty(key, melmeRioId)
    }

    /**
     * Sets the icon for the notifications.
     */
    override fun setSmallIcon(icon: Int) {
        Engage.setNotificationSmallIcon(icon)
        // The icon is always set. The accent color is set only once a context is stored.
        context?.let {
            Engage.setNotificationAccentColor(ContextCompat.getColor(it, R.color.colorAccent))
        }
    }

    /**
     * Set a segmentation property (whose value is a string)
     * to identify different groups of customers.
     * The property will be created if is not already available.
     *
     * @param key the key for the property.
     * @param value the value for the property.
     */
    override fun setStringSegmentationProperty(key: String, value: String) {
        Engage.setProfileAttribute(key, value)
    }

    private fun getNotificationReceiver(): EngageNotificationReceiver {
        return receiverLazy.value
    }

    /**
     * This reports the SDK's own state, which can differ from whether a context was stored.
     */
    override fun isEnabled(): Boolean {
        return Engage.isInitialized()
    }

    override fun onPermissionsUpdated(privacyAccepted: Boolean) {
        Engage.updatePrivacy(EngagePrivacy.PROFILING, privacyAccepted)
    }

    override fun setChannelName(@StringRes string: Int) {
        Engage.setCommercialNotificationsChannelName(string)
    }

    override fun setPushCampaignEnabled(isEnabled: Boolean) {
        Engage.setMelmeRioPushCampaign(isEnabled)
    }
}

package it.jalvatia.android.analytics.engage

import android.content.Context

import com.melretec.common.utils.Provider

import it.jalvatia.android.DCApplication
import it.jalvatia.android.R
import it.jalvatia.android.analytics.shopfullyid.MelmeRioIdRepository
import it.jalvatia.android.analytics.shopfullyid.MelmeRioIdRepositoryImpl
import it.jalvatia.android.utils.enviroment.EnvironmentHelperWrapper
import it.jalvatia.android.utils.enviroment.EnvironmentHelperWrapperImpl
import it.jalvatia.android.utils.gdpr.PermissionKey
import it.jalvatia.android.utils.gdpr.SdkProxy
import it.jalvatia.android.utils.gdpr.wasPermissionGranted

/**
 * It is a proxy class to lead interactions with [EngageWrapper]
 * to provide more clear interactions with the layers above.
 *
 */
class EngageProxy(
    private val context: Context,
    private val getMuidForCurrentCountry: () -> String = defaultMuidProvider,
    private val updateAdvertisingId: () -> Unit = AdvertisingIdUpdater(context),
    private val environmentWrapper: EnvironmentHelperWrapper = EnvironmentHelperWrapperImpl(),
    private val engage: EngageWrapper = EngageWrapperImpl(),
    private val melmeRioIdRepository: MelmeRioIdRepository = MelmeRioIdRepositoryImpl(),
    private var initialized: Boolean = false,
    private var profilingAccepted: Boolean = false
) : SdkProxy {

    /**
     * It initializes the engage wrapper with given [context]
     */
    fun launch(context: Context) {
        // Init must come first because the wrapper stores its context there. Without it,
        // setMelmeRioId in configureEngage does nothing.
        engage.init(context)
        configureEngage()
        initialized = true
    }

    /**
     * This method initializes some engage properties, it will update the melmerio id and the advertisingId,
     * It will also set the properties for segmentation of the app's custom variables.
     */
    private fun configureEngage() {
        // profilingAccepted defaults to false, so at launch this sends "denied" unless profiling
        // was already accepted.
        updateMelmeRioId(getMuidForCurrentCountry())
        updateAdvertisingId()
        engage.setPushCampaignEnabled(true)
        engage.setChannelName(R.string.marketplace_name)
        engage.setSmallIcon(R.drawable.icon_push_notification)

        // send some custom client variables about the user's environment
        engage.setStringSegmentationProperty(
            context.getString(R.string.plot_app_version_key),
            environmentWrapper.getAppVersionName()
        )
    }

    /**
     * Method used to manage the PROFILING permission
     *
     * if profiling was granted the muid key is taken and it is used to get the MelmeRioId
     * that send to the EngageWrapper
     *
     * otherwise EngageWrapper receives denied as MelmeRioId
     */
    override fun onPermissionsUpdated(
        privacyAccepted: Boolean,
        permissions: Map<PermissionKey, Boolean>
    ) {
        // privacyAccepted is not consulted. A missing or false PROFILING entry takes the denied
        // path.
        if (permissions.wasPermissionGranted(PermissionKey.PROFILING)) {
            onProfilingGranted()
        } else {
            onProfilingDenied()
        }
    }

    /**
     * It set internal var to true
     * It set EngageWrapper profiling permission to true
     */
    private fun onProfilingGranted() {
        // The flag must be set before updateMelmeRioId runs, or that call would send "denied"
        // instead of the real id.
        profilingAccepted = true
        engage.onPermissionsUpdated(true)
        updateMelmeRioId(getMuidForCurrentCountry())
        updateAdvertisingId()
    }

    /**
     * It set internal var to false
     * It set EngageWrapper profiling permission to false
     * It set EngageWrapper melmerio ID to "denied" string, so will be API ok
     */
    private fun onProfilingDenied() {
        profilingAccepted = false
        engage.onPermissionsUpdated(false)
        // This matches what updateMelmeRioId sends when profiling is not accepted.
        engage.setMelmeRioId("denied")
    }

    /**
     * It handles the muid updates.
     */
    fun sendMuid(muid: String?) {
        updateMelmeRioId(muid)
    }

    /**
     * It updates the current melmerio id.
     */
    private fun updateMelmeRioId(muid: String?) {
        // Without profiling consent, the id derived from the muid is never sent, whatever muid is
        // given.
        if (!profilingAccepted) {
            engage.setMelmeRioId("denied")
            return
        }
        // A null or empty muid leaves the previously sent id unchanged.
        muid ?: return
        if (muid.isEmpty()) return
        val melmeRioId = melmeRioIdRepository.getMelmeRioID(muid)
        engage.setMelmeRioId(melmeRioId)
    }

    /**
     * It informs if this proxy wrapper was initialized or not.
     */
    override val isEnabled: Boolean get() = initialized

    companion object : Provider<EngageProxy>() {
        /**
         * The shared instance uses the application context and all default collaborators.
         */
        override fun create() = EngageProxy(context = DCApplication.getAppContext())
    }
}

/*
 * Decides whether the Facebook login prompt may be shown by comparing session counters stored in
 * FacebookSessionPreference against limits from a remote config that is read once and cached.
 * canShowFacebookLogin first rules out finished, already-fired or opted-out cases. It then
 * advances the offset and frequency counters, and only after that checks the enabled flag and
 * first-time or repeat eligibility. Showing the prompt updates the stored state and may enable the
 * don't-ask-again label. A single shared instance is handed out through getInstance.
 */
package it.jalvatia.android.ui.mainscreen.login.session

import it.jalvatia.android.utils.remoteconfig.FacebookRemoteConfig
import it.jalvatia.android.utils.remoteconfig.FacebookRemoteConfigData

class FacebookSessionController(
    private val facebookRemoteConfig: FacebookRemoteConfig,
    private val facebookSessionPreference: FacebookSessionPreference
) {

    /**
     * Checked by canShowFacebookLogin: once true, the prompt is refused until reset clears it.
     */
    var facebookLoginFired: Boolean = false

    var facebookLoginAccomplished: Boolean = false

    /**
     * The remote config is fetched on first access and then reused for the life of this instance,
     * so this instance never sees later remote changes.
     */
    private val remoteConfigLazy: Lazy<FacebookRemoteConfigData> = lazy { facebookRemoteConfig.getRemoteConfig() }

    fun canShowFacebookLogin(): Boolean {
        // These early exits return before any counter is touched, so sessions where the prompt is
        // blocked do not advance the offset or the frequency.
        return if (facebookSessionPreference.isDone() || facebookLoginFired || isDontAskAgainSet()) {
            false
        } else {
            // Session counters are advanced before the eligibility checks
            maybeIncrementSessionOffset(getCachedRemoteConfig())
            incrementSessionFrequencyIfShown()
            // A disabled config still lets the counters above advance; it only blocks the result.
            if (isDisabled(getCachedRemoteConfig())) {
                false
            } else {
                // The first-time and repeat paths exclude each other because one needs
                // shownAtLeastOnce false and the other needs it true. Example: config offset 2,
                // stored offset 2, never shown gives true and sets the shown flag, so later calls
                // take the repeat path.
                if (isFirstTimeEligible(getCachedRemoteConfig())) {
                    facebookSessionPreference.setShownAtLeastOnce()
                    enableDontAskAgainLabel(getCachedRemoteConfig())
                    true
                } else if (isRepeatEligible(getCachedRemoteConfig())) {
                    // Resetting restarts the count, so the prompt comes back only when the stored
                    // frequency again reaches sessionFrequency.
                    facebookSessionPreference.resetSessionFrequency()
                    enableDontAskAgainLabel(getCachedRemoteConfig())
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Clears both in-memory flags; the stored preference counters are left untouched.
     */
    fun reset() {
        facebookLoginAccomplished = false
        facebookLoginFired = false
    }

    private fun isFirstTimeEligible(remoteConfig: FacebookRemoteConfigData): Boolean {
        return (!facebookSessionPreference.hasBeenShownAtLeastOnce() && isSessionOffsetReached(
            remoteConfig
        ))
    }

    private fun isRepeatEligible(remoteConfig: FacebookRemoteConfigData): Boolean {
        return (facebookSessionPreference.hasBeenShownAtLeastOnce() && isSessionFrequencyReached(
            remoteConfig
        ))
    }

    private fun isMaxCountReached(remoteConfig: FacebookRemoteConfigData): Boolean {
        // Example: a stored max-seen count of 2 and a maxCount of 3 give 2 + 1 >= 3, which is
        // true, so the label is enabled on this showing.
        return facebookSessionPreference.getMaxSeenCount() + 1 >= remoteConfig.maxCount
    }

    private fun isDontAskAgainSet(): Boolean {
        return facebookSessionPreference.dontAskAgainEnabled()
    }

    private fun getCachedRemoteConfig(): FacebookRemoteConfigData {
        return remoteConfigLazy.value
    }

    private fun isDisabled(remoteConfig: FacebookRemoteConfigData): Boolean {
        return !remoteConfig.isEnabled
    }

    private fun isSessionFrequencyReached(remoteConfig: FacebookRemoteConfigData): Boolean {
        return facebookSessionPreference.getSessionFrequency() >= remoteConfig.sessionFrequency
    }

    private fun isSessionOffsetReached(remoteConfig: FacebookRemoteConfigData): Boolean {
        return facebookSessionPreference.getSessionOffset() >= remoteConfig.sessionOffset
    }

    private fun enableDontAskAgainLabel(remoteConfig: FacebookRemoteConfigData) {
        if (isMaxCountReached(remoteConfig)) {
            facebookSessionPreference.enableLabelDontAskAgain()
        }
    }

    private fun incrementSessionFrequencyIfShown() {
        // Frequency counts only after the first showing, so it measures the gap between repeats,
        // not the time before the first one.
        if (facebookSessionPreference.hasBeenShownAtLeastOnce()) {
            facebookSessionPreference.incrementSessionFrequency()
        }
    }

    private fun maybeIncrementSessionOffset(remoteConfig: FacebookRemoteConfigData) {
        // The offset stops advancing once it reaches the configured value, so it stays pinned
        // there instead of growing.
        if (!isSessionOffsetReached(remoteConfig)) {
            facebookSessionPreference.incrementSessionOffset()
        }
    }

    companion object {
        @Volatile
        private var cachedInstance: FacebookSessionController? = null

        @JvmStatic
        fun getInstance(
            facebookRemoteConfig: FacebookRemoteConfig,
            facebookSessionPreference: FacebookSessionPreference
        ): FacebookSessionController {
            // Double-checked locking on the volatile field creates a single instance; later calls
            // return it and ignore the arguments they pass.
            return cachedInstance ?: synchronized(this) {
                cachedInstance ?: FacebookSessionController(facebookRemoteConfig, facebookSessionPreference).also {
                    cachedInstance = it
                }
            }
        }
    }
}

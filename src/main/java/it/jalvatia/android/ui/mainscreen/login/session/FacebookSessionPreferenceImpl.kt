/*
 * Each method maps to exactly one PreferencesHelper call and adds no logic of its own.
 */
package it.jalvatia.android.ui.mainscreen.login.session

import it.jalvatia.android.data.local.preference.PreferencesHelper

/**
 * Reads and writes the Facebook wizard values through PreferencesHelper.
 */
class FacebookSessionPreferenceImpl : FacebookSessionPreference {
    /**
     * Reads the flag that RegistrationWizardViewModel sets through setWizardFacebookDone after the
     * mobile user is created.
     */
    override fun isDone(): Boolean = PreferencesHelper.getWizardFacebookDone()

    override fun hasBeenShownAtLeastOnce(): Boolean = PreferencesHelper.getWizardFacebookShownAtLeastOnce()

    override fun setShownAtLeastOnce() = PreferencesHelper.setWizardFacebookShownAtLeastOnce()

    /**
     * Reads the flag that LoginViewModel sets when the user taps the don't-ask-again label.
     */
    override fun dontAskAgainEnabled(): Boolean = PreferencesHelper.getWizardFacebookDontAskAgainEnabled()

    /**
     * Sets the flag that LoginViewModel reads at creation to decide whether to show the
     * don't-ask-again label.
     */
    override fun enableLabelDontAskAgain() = PreferencesHelper.setWizardFacebookLabelDontAskAgainEnabled()

    override fun getMaxSeenCount(): Int = PreferencesHelper.getWizardFacebookCount()

    override fun getSessionFrequency(): Int = PreferencesHelper.getWizardFacebookSessionFrequencyCount()

    override fun getSessionOffset(): Int = PreferencesHelper.getWizardFacebookSessionOffsetCount()

    override fun incrementSessionFrequency() = PreferencesHelper.incrementWizardFacebookSessionFrequencyCount()

    override fun incrementSessionOffset() = PreferencesHelper.incrementWizardFacebookSessionOffsetCount()

    override fun resetSessionFrequency() = PreferencesHelper.resetWizardFacebookSessionFrequencyCount()
}

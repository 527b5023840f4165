package it.jalvatia.android.ui.splashsequantial

/**
 * Checks made between the splash steps.
 */
interface SplashSequentialCheckProvider {
    /**
     * Whether the consent (profilation) banner still has to be answered.
     */
    fun shouldShowProfilation(): Boolean
}

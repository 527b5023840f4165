/*
 * Contract for a resolved deep-link action. It covers loading, success and error messages with
 * their display type, an optional API engine readiness hook, launching, and callbacks for correct
 * and failed results.
 */
package it.jalvatia.android.ui.launchers.deeplinks

import android.content.Intent

interface IDCDeepLink {

    val loadingMessage: String
    val errorMessage: String
    val successMessage: String
    val typeMessage: TypeMessage

    fun requireApiEngine(): Boolean
    fun onApiEngineReady()

    fun launchDeeplink()

    fun shouldLaunchMainOnFailure(): Boolean
    fun onCorrectResult(intent: Intent?)
    fun onFailureResult(showError: Boolean)

    fun isValid(): Boolean

    enum class TypeMessage {
        Toast,
        Nothing
    }
}

package it.jalvatia.android.ui.splashsequantial

import android.content.Intent

/**
 * Builds the intent that opens what a tapped push points to.
 */
interface PushIntentProvider {
    suspend fun createPushIntent(): Result<Intent>
}

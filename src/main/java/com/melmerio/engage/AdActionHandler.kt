/*
 * Maps ad actions from AdActionListener onto Android side effects and owner-supplied callbacks.
 * URL and SMS requests start activities on the given context. Close, custom-close and orientation
 * requests are only forwarded to the constructor lambdas, with orientation first resolved to an
 * ActivityInfo constant. No state is kept here; the last device orientation is read through
 * getLastOrientation only when it is needed.
 */
package com.melmerio.engage

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri

internal class AdActionHandler(
    private val context: Context,
    private val getLastOrientation: () -> DeviceOrientation,
    private val onNewOrientation: (Int) -> Unit,
    private val onAdLeftApplication: () -> Unit,
    private val onClose: () -> Unit,
    private val onUseCustomClose: (Boolean) -> Unit,
) : AdActionListener {
    override fun openExternalUrl(url: String) {
        context.openUrl(url)
        // Called after the URL is handed off, so the owner learns that the user has left the app.
        onAdLeftApplication()
    }

    override fun openIntentUri(url: String) {
        val smsUri = url.replace("//", "").replace("sms", "smsto")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(smsUri))
        // Starting an activity from a context that is not an Activity throws unless this flag is
        // set.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun close() {
        onClose()
    }

    override fun setUseCustomClose(useCustomClose: Boolean) {
        onUseCustomClose(useCustomClose)
    }

    override fun setForcedOrientation(allowOrientationChange: Boolean, forcedOrientation: ForcedOrientation) {
        when {
            // Allowing changes takes precedence: forcedOrientation is ignored and the orientation
            // is unlocked.
            allowOrientationChange -> {
                onNewOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            }
            else -> {
                when (forcedOrientation) {
                    ForcedOrientation.LANDSCAPE -> {
                        onNewOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        )
                    }
                    ForcedOrientation.PORTRAIT -> {
                        onNewOrientation(
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        )
                    }
                    else -> {
                        // Any other forced value locks to the orientation last reported by the
                        // device, and anything other than LANDSCAPE maps to portrait.
                        onNewOrientation(
                            when (getLastOrientation()) {
                                DeviceOrientation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            }
                        )
                    }
                }
            }
        }
    }
}

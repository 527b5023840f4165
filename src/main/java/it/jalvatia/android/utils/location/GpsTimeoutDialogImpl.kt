/*
 * Shows a non-cancelable GPS-timeout alert with an OK button and an optional retry button, each
 * running its stored callback. A visible flag mirrors the dialog, so show() is refused while the
 * alert is up or the activity is finishing.
 */
package it.jalvatia.android.utils.location

import android.app.Activity
import android.view.KeyEvent

import androidx.appcompat.app.AlertDialog

import it.jalvatia.android.R

import timber.log.Timber

class GpsTimeoutDialogImpl @JvmOverloads constructor(private val activity: Activity,
                           private val showRetry: Boolean = true) : GpsTimeoutDialog {

    /**
     * Built on the first show() or dismiss(); the callbacks are read at click time, so they can be
     * set before or after that.
     */
    private val dialog by lazy {
        AlertDialog.Builder(activity).apply {
            setMessage(activity.getString(R.string.onboarding_gps_timer_timeout))
            setCancelable(false)
            setPositiveButton(activity.getString(R.string.alert_btn_ok)) { _, _ ->
                onOkCallback?.invoke()
                // The flag is cleared only after the callback runs, so the callback still sees
                // isVisible() as true and a show() from inside it is refused.
                visible = false
            }

            if (showRetry) {
                setNegativeButton(activity.getString(R.string.dialog_setup_ko_btn_retry)) { _, _ ->
                    onRetryCallback?.invoke()
                    visible = false
                }
            }
        }.create().apply {
            setCanceledOnTouchOutside(false)
            // Returning true for every key consumes all key events; Back closes the dialog through
            // dismiss() so that the flag is cleared too.
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    this@GpsTimeoutDialogImpl.dismiss()
                }
                return@setOnKeyListener true
            }
        }
    }

    private var onRetryCallback: (() -> Unit)? = null
    private var onOkCallback: (() -> Unit)? = null

    private var visible = false

    override fun show() {
        if (isVisible() || activity.isFinishing) {
            Timber.e("Can't show the dialog.")
            return
        }

        visible = true
        dialog.show()
    }

    override fun dismiss() {
        visible = false
        dialog.dismiss()
    }

    override fun setOnOkCallback(onOkCallback: () -> Unit) {
        this.onOkCallback = onOkCallback
    }

    override fun setOnRetryCallback(onRetryCallback: () -> Unit) {
        this.onRetryCallback = onRetryCallback
    }

    override fun isVisible(): Boolean = visible
}

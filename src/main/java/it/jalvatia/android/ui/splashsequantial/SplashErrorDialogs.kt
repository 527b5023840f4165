package it.jalvatia.android.ui.splashsequantial

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import it.jalvatia.android.R

/**
 * The retry dialogs of the splash steps. Retry dismisses the dialog and then calls [onClick] with
 * the button; the dialogs can't be cancelled, so retry is the way on.
 */
fun createGdprErrorDialog(context: Context, onClick: View.OnClickListener): AlertDialog =
    createRetryDialog(context, R.string.splash_error_gdpr_title, R.string.splash_error_gdpr_message, onClick)

fun createGenericErrorDialog(context: Context, onClick: View.OnClickListener): AlertDialog =
    createRetryDialog(context, R.string.splash_error_generic_title, R.string.message_error_generic, onClick)

fun createNoConnectionErrorDialog(context: Context, onClick: View.OnClickListener): AlertDialog =
    createRetryDialog(context, R.string.splash_error_no_connection_title, R.string.splash_error_no_connection_message, onClick)

private fun createRetryDialog(
    context: Context,
    @StringRes title: Int,
    @StringRes message: Int,
    onClick: View.OnClickListener
): AlertDialog {
    val dialog = AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(R.string.splash_error_retry, null)
        .create()
    dialog.setOnShowListener {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { button ->
            dialog.dismiss()
            onClick.onClick(button)
        }
    }
    return dialog
}

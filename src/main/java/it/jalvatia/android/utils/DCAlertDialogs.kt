package it.jalvatia.android.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A confirmation dialog (unshown): the negative button only closes it.
 */
fun createDCAlertDialog(
    context: Context,
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    positiveButtonAction: (DialogInterface) -> Unit
): AlertDialog =
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { dialog, _ -> positiveButtonAction(dialog) }
        .setNegativeButton(negativeButtonText) { dialog, _ -> dialog.dismiss() }
        .create()

/**
 * A confirmation dialog with no title (unshown): the negative button only closes it.
 */
fun createAlertDialog(
    context: Context,
    message: String,
    positiveText: String,
    negativeText: String,
    onPositiveAction: () -> Unit
): AlertDialog =
    AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(positiveText) { _, _ -> onPositiveAction() }
        .setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
        .create()

/*
 * Builds the app's alert dialogs for an activity: a simple one-button message, no-connection
 * prompts, Play Services error and resolution dialogs, and a wrong-country notice. Several
 * builders create the AlertDialog first and then configure the instance, because
 * setCanceledOnTouchOutside and the key listener belong to the Dialog, not the Builder.
 * createNoConnectionDialog is the shared base for getOfflineDialog and
 * showNoConnectionNeutralDialog, which only add buttons to it. Every method returns its dialog
 * unshown except showNoConnectionNeutralDialog, which shows it itself.
 */
package it.jalvatia.android.utils

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.common.GoogleApiAvailability
import com.melretec.location.position.PositionCore

import it.jalvatia.android.R
import it.jalvatia.android.utils.country.getResourceManager
import it.jalvatia.android.utils.ext.replaceAppNamePlaceholder

import java.util.Locale

import kotlin.jvm.JvmStatic

object DCDialog {

    fun getSimpleDialog(
        activity: Activity,
        title: String,
        message: String,
        buttonText: String
    ): AlertDialog {
        // setCancelable(false) stops the system from cancelling the dialog, so the negative
        // button, which dismisses through dismissOnButtonClick, is the normal way out.
        val builder = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setIcon(R.drawable.icon_progressbar_full)
                .setCancelable(false)
                .setNegativeButton(buttonText) { dialog, _ ->
                    dismissOnButtonClick(dialog, 0)
                }

        val dialog = builder.create()

        dialog.setCanceledOnTouchOutside(false)
        // The key listener still lets Back close the dialog by dismissing it, even though it is
        // non-cancelable; because this is a dismiss and not a cancel, no cancel listener runs.
        dialog.setOnKeyListener { d, keyCode, event ->
            dismissSimpleOnBackKey(
                dialog,
                d,
                keyCode,
                event
            )
        }

        return dialog
    }

    private fun dismissOnBackKey(
        dialog: AlertDialog,
        d: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Returning true for every key code, not only Back, marks every key event as handled, so
        // none reaches the dialog's default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss()
        }
        return true
    }

    /**
     * Same behaviour as dismissOnBackKey; getSimpleDialog wires this one in.
     */
    private fun dismissSimpleOnBackKey(
        dialog: AlertDialog,
        d: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss()
        }
        return true
    }

    private fun dismissOnButtonClick(dialog: DialogInterface?, whichButton: Int) {
        dialog?.dismiss()
    }

    @JvmStatic
    fun getOfflineDialog(
        activity: Activity,
        positiveAction: DialogInterface.OnClickListener? = null,
        negativeAction: DialogInterface.OnClickListener? = null
    ): AlertDialog {

        val dialog = createNoConnectionDialog(activity)

        // Each button is added only when its listener is non-null. With both null the dialog has
        // no buttons, and since it is non-cancelable, only Back closes it.
        if (negativeAction != null) {
            dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                activity.getString(R.string.alert_btn_exit),
                negativeAction
            )
        }

        if (positiveAction != null) {
            dialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                activity.getString(R.string.dialog_setup_ko_btn_retry),
                positiveAction
            )
        }

        return dialog
    }

    /**
     * Shows the dialog immediately, and its single OK button only dismisses it.
     */
    fun showNoConnectionNeutralDialog(activity: Activity) {

        val dialog = createNoConnectionDialog(activity)

        dialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            activity.getString(R.string.alert_btn_ok)
        ) { iDialog, _ ->
            iDialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Sets no buttons: callers add them on the created dialog before it is shown.
     */
    private fun createNoConnectionDialog(activity: Activity): AlertDialog {

        val builder = AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.alert_no_connection_message))
                .setIcon(R.drawable.icon_progressbar_full)
                .setCancelable(false)
                .setTitle(activity.getString(R.string.alert_play_service_title))

        val dialog = builder.create()

        dialog.setCanceledOnTouchOutside(false)
        // Back dismisses the dialog despite setCancelable(false), and every key is reported as
        // consumed.
        dialog.setOnKeyListener { d, keyCode, event -> dismissOnBackKey(dialog, d, keyCode, event) }
        return dialog
    }

    @JvmStatic
    fun getPlayServicesErrorDialog(activity: Activity): Dialog {

        // The message template has its app-name placeholder replaced with the marketplace name
        // string.
        val message = activity.getString(R.string.ps_error_dialog_message)
        val marketplaceName = activity.getString(R.string.marketplace_name)
        val messageReplacedContent = message.replaceAppNamePlaceholder(marketplaceName)

        // Cancelable is left at the Builder default, and the close button cancels rather than
        // dismisses the dialog.
        return AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.ps_error_dialog_title))
                .setMessage(messageReplacedContent)
                .setNegativeButton(activity.getString(R.string.close_action)) { dialog, _ ->
                    dialog.cancel()
                }
                .setOnCancelListener { dialog -> dialog.cancel() }
                .create()
    }

    @JvmStatic
    fun getPlayServicesResolutionDialog(activity: Activity, resultCode: Int): Dialog? {

        // GoogleApiAvailability.getErrorDialog can return null when it has no dialog for
        // resultCode, which is why this method returns Dialog?.
        val googleAPI = GoogleApiAvailability.getInstance()

        // controllo play services (9000 is the resolution request code)
        val dialog = googleAPI.getErrorDialog(
                activity,
                resultCode,
                9000
        )

        // The listeners are attached only when a dialog was produced, and a null result goes
        // straight back to the caller.
        dialog?.setOnCancelListener { iDialog -> dismissOnCancel(iDialog) }
        dialog?.setOnDismissListener { iDialog -> dismissOnDismiss(iDialog) }

        return dialog
    }

    private fun dismissOnCancel(iDialog: DialogInterface) {
        iDialog.dismiss()
    }

    private fun dismissOnDismiss(iDialog: DialogInterface) {
        iDialog.dismiss()
    }

    @JvmStatic
    fun getWrongCountryDialog(
        activity: Activity,
        onDismissListener: DialogInterface.OnDismissListener?
    ): AlertDialog {
        // Unlike the other dialogs, this one is cancelable: Back, an outside tap and the OK button
        // all close it. Each path ends in a dismissal, so the caller's onDismissListener runs
        // every time.
        val builder = AlertDialog.Builder(activity)
            .setMessage(getWrongCountryDialogCopy(activity))
            .setIcon(R.drawable.icon_progressbar_full)
            .setCancelable(true)
            .setTitle(activity.getString(R.string.dialog_wrong_country_title))
            .setNegativeButton(activity.getString(R.string.alert_btn_ok)) { dialog, _ ->
                dismissOnOkClick(dialog, 0)
            }

        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(true)
        // A null listener leaves the dialog with no dismiss callback.
        dialog.setOnDismissListener(onDismissListener)

        return dialog
    }

    /**
     * Fills the message format with the resource manager's country name first, then the current
     * location's geocoded string. Locale.US keeps the formatting the same on every device locale.
     */
    @JvmStatic
    fun getWrongCountryDialogCopy(activity: Activity) = String.format(
        Locale.US,
        activity.getString(R.string.dialog_wrong_country_message),
        getResourceManager().countryName,
        PositionCore.currentIdcLocation.rGeocodedString
    )

    private fun dismissOnOkClick(dialog: DialogInterface?, whichButton: Int) {
        dialog?.dismiss()
    }
}

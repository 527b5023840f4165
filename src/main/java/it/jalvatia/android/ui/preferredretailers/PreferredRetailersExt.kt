/*
 * Extension helpers for the preferred-retailer UI: a Compose removal dialog driven by
 * LandingViewModel's dialog state, a classic alert dialog for the same removal prompt, and a
 * snackbar announcing a new preferred retailer. The Compose dialog appears only while the state is
 * Show. Either button calls the view model to hide it, and confirming first runs the callback
 * carried by that state. The snackbar action can run an optional caller callback before it opens
 * the preferred-retailers wrap screen with the given origin.
 */
package it.jalvatia.android.ui.preferredretailers

import android.content.Context
import android.view.View

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource

import com.google.android.material.snackbar.Snackbar
import com.melretec.core.sftracker.UtmMedium
import com.melretec.coreui.DCAlertDialog
import com.melretec.coreui.animation.DCAnimatedVisibility
import com.webfacile.volantinofacile.R.string

import it.jalvatia.android.ui.preferredretailers.wrap.PreferredRetailersWrapLauncher
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.LandingViewModel
import it.jalvatia.android.ui.viewer.landingactivity.viewmodel.PreferredRetailerDialogState
import it.jalvatia.android.utils.createAlertDialog
import it.jalvatia.android.utils.ext.withDefaultStyle

import java.util.Locale

/**
 * setContent replaces whatever this ComposeView showed before, so the view shows only this dialog.
 */
fun ComposeView.handlePreferredRetailerComposeDialogScreen(viewModel: LandingViewModel) {
    setContent {
        // collectAsState recomposes whenever dialogState emits, which is how
        // hidePreferredRetailerDialog closes the dialog.
        val state by viewModel.dialogState.collectAsState()
        // The Show check is done twice: once for the visibility flag and once with a safe cast
        // below. If the content is still composed after the state has left Show, the cast yields
        // null and nothing is drawn.
        DCAnimatedVisibility(visible = state is PreferredRetailerDialogState.Show) {
            (state as? PreferredRetailerDialogState.Show)?.let { removeDialogState ->
                DCAlertDialog(
                    message = String.format(stringResource(id = string.retailer_preferred_remove_dialog_message), removeDialogState.retailerName),
                    positiveText = stringResource(id = string.retailer_preferred_remove_dialog_positive_action),
                    negativeText = stringResource(id = string.retailer_preferred_remove_dialog_negative_action),
                    onPositiveAction = {
                        removeDialogState.onConfirm.invoke()
                        viewModel.hidePreferredRetailerDialog()
                    },
                    onNegativeAction = { viewModel.hidePreferredRetailerDialog() }
                )
            }
        }
    }
}

/**
 * The result is whatever show() returns. Only the positive button gets a callback; no negative
 * action is passed.
 */
fun Context.showRemovePreferredRetailerDialog(retailerName: String?, action: () -> Unit) = createAlertDialog(
    context = this,
    message = String.format(Locale.US, getString(string.retailer_preferred_remove_dialog_message), retailerName),
    positiveText = getString(string.retailer_preferred_remove_dialog_positive_action),
    negativeText = getString(string.retailer_preferred_remove_dialog_negative_action),
    onPositiveAction = { action() }
).show()

/**
 * The message and the action label come from string resources, and the snackbar runs for
 * LENGTH_LONG.
 */
fun Context.showSnackbarNewPreferredRetailer(
    retailerName: String?,
    view: View,
    origin: UtmMedium,
    openRetailerDetails: (() -> Unit)? = null
) = Snackbar.make(
        view,
        String.format(Locale.US, getString(string.preferred_retailer_snackbar_message), retailerName),
        Snackbar.LENGTH_LONG
    )
    .setAction(string.preferred_retailer_snackbar_action, { _ ->
        openRetailerDetails?.invoke()
        // The action runs openRetailerDetails first, if one was given, and then starts the wrap
        // screen anyway, so both run on a single tap. The launcher uses the receiver Context, not
        // the snackbar's view.
        PreferredRetailersWrapLauncher()
           .withContext(this)
           .withOrigin(origin)
           .build()
           .start()
    })
    .withDefaultStyle()
    .show()

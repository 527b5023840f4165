package com.melretec.coreui

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

/**
 * A modal dialog with a message and two actions, without a title. Dismissing it (back or a tap
 * outside) counts as the negative action.
 */
@Composable
fun DCAlertDialog(
    message: String,
    positiveText: String,
    negativeText: String,
    onPositiveAction: () -> Unit,
    onNegativeAction: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onNegativeAction,
        containerColor = colorResource(R.color.card_background_color),
        text = { Text(text = message, color = colorResource(R.color.neutral_dark_t1_a100), style = bodyMediumStyle) },
        confirmButton = {
            TextButton(onClick = onPositiveAction) {
                Text(text = positiveText, color = colorResource(R.color.primary_t1_a100), style = labelMediumStyle)
            }
        },
        dismissButton = {
            TextButton(onClick = onNegativeAction) {
                Text(text = negativeText, color = colorResource(R.color.neutral_dark_t1_a100), style = labelMediumStyle)
            }
        }
    )
}
